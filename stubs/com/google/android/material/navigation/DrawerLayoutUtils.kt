// Stands in for DrawerLayoutUtils' scrim animation of a Material version newer than the 1.2.1
// here (AnimationUpdateDispatcher mode 2): the drawer's scrim fades out as the animation runs.
package com.google.android.material.navigation

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.drawerlayout.widget.DrawerLayout

object DrawerLayoutUtils {
    @JvmStatic
    fun fadeScrim(drawerLayout: DrawerLayout, animation: ValueAnimator) =
        drawerLayout.setScrimColor(Color.argb((0x99 * (1 - animation.animatedFraction)).toInt(), 0, 0, 0))
}
