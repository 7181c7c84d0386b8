// Stands in for ShapeView's com.hjq.shape.view.ShapeTextView (library not served here; its
// attributes would need their own aapt R). Attribute-free: a solid android:background colour is
// drawn as a rounded shape.
package com.hjq.shape.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        (background as? ColorDrawable)?.let {
            // The corner radius is always 8dp here, while ShapeView takes its radius from its own
            // attributes.
            background = GradientDrawable().apply { setColor(it.color); cornerRadius = 8 * resources.displayMetrics.density }
        }
    }
}
