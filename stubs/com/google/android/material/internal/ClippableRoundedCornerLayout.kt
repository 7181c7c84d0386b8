// Stands in for Material's ClippableRoundedCornerLayout, which Material 1.2.1 (the newest here whose
// resources aapt 1 packages) lacks: what AnimationUpdateDispatcher's mode 1 calls. A FrameLayout
// whose children are clipped to a rounded rectangle.
package com.google.android.material.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class ClippableRoundedCornerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val path = Path()
    private var cornerRadius = 0f

    fun updateCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
