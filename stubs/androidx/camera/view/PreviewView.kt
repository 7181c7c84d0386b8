// Stands in for CameraX's PreviewView (androidx.camera:camera-view): CameraX needs a real camera,
// and the JVM host has none. This camera sees [frame], an image that a run sets, and shows it.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    init {
        scaleType = ScaleType.CENTER_CROP
    }

    companion object {
        /** What the camera sees; null while it sees nothing. A run sets it. */
        @JvmStatic
        var frame: Bitmap? = null
    }
}
