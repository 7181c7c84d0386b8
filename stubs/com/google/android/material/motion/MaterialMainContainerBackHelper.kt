// Stands in for MaterialMainContainerBackHelper's corner animation of a Material version newer
// than the 1.2.1 here (AnimationUpdateDispatcher mode 1): the animated value is the corner radius.
package com.google.android.material.motion

import android.animation.ValueAnimator
import com.google.android.material.internal.ClippableRoundedCornerLayout

object MaterialMainContainerBackHelper {
    @JvmStatic
    fun updateCornerRadius(layout: ClippableRoundedCornerLayout, animation: ValueAnimator) =
        layout.updateCornerRadius(animation.animatedValue as Float)
}
