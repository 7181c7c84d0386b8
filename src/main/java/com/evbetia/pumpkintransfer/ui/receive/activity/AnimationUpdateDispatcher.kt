/*
 * Forwards each frame of one ValueAnimator to one of three targets, picked by mode. The stored
 * KeyEvent.Callback is cast to the type that mode expects, so a target of the wrong type throws
 * ClassCastException on the first frame.
 */
package com.evbetia.pumpkintransfer.ui.receive.activity

import android.animation.ValueAnimator
import android.view.KeyEvent
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils

class AnimationUpdateDispatcher(val target: KeyEvent.Callback, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val activity = target as DevicesReceiveActivity

                // The animator must emit Int values. The modulo wraps any count onto dotFrames, so
                // value 7 with three frames shows index 1, and the dots cycle for as long as the
                // animator runs.
                val value = animation.animatedValue as Int
                activity.binding.tvPairStatus.text = "配对中${activity.dotFrames[value % activity.dotFrames.size]}"
            }
            1 -> {
                val clipLayout = target as ClippableRoundedCornerLayout
                MaterialMainContainerBackHelper.updateCornerRadius(clipLayout, animation)
            }
            else -> {
                val drawerLayout = target as DrawerLayout
                DrawerLayoutUtils.fadeScrim(drawerLayout, animation)
            }
        }
    }
}
