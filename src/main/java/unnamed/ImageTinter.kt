package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

/**
 * Gives a picture the tint its image view declares: a tinted copy, or the picture itself when the
 * view declares none.
 */
class ImageTinter {
    fun tint(drawable: Drawable, activity: Activity, imageView: ImageView): Drawable {
        val tint = ImageViewCompat.getImageTintList(imageView) ?: return drawable
        return DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTintList(it, tint) }
    }
}
