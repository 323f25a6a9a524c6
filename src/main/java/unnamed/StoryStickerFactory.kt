/*
 * Builds a shareable story sticker as two exported images. createSticker loads the picture through
 * Glide with rounded corners, fills the inflated sticker layout with the title, subtitles and
 * tinted picture, and exports that layout to a PNG uri. generateSticker then builds a gradient
 * background in code, with a logo at the bottom center, and exports it as a JPG. Both uris go into
 * the StickerResult together with the key and caption. Every image passes through the shared
 * StoryImageExporter at pixel sizes read from dimension resources.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garlemex.analytics.R

internal class StoryStickerFactory : StickerCreator {

    val imageExporter = StoryImageExporter
    val tinter = ImageTinter()

    override fun createSticker(activity: Activity, sharingData: StickerData): StickerResult {
        val radius = activity.resources.getDimensionPixelSize(R.dimen.item_corner_radius)
        val futureDrawable = Glide.with(activity)
            .asDrawable()
            .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder))
            .load(sharingData.picture)
            .transform(RoundedCorners(radius))
            .submit()

        // get() blocks the calling thread until the load finishes and throws if it fails, so this
        // method has to run off the main thread.
        val drawable = futureDrawable.get()

        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        // The content view is passed only to supply layout params. With attachToRoot false the
        // sticker stays detached, because it is only rendered to an image.
        val layout = LayoutInflater.from(activity).inflate(R.layout.social_story_sticker, rootView, false)
        val image = requireChild<ImageView>(layout, R.id.social_story_picture)
        val pictureSubtitle = requireChild<TextView>(layout, R.id.social_story_picture_subtitle)
        val subtitle = requireChild<TextView>(layout, R.id.social_story_subtitle)
        val title = requireChild<TextView>(layout, R.id.social_story_title)
        val container = layout as ConstraintLayout

        title.apply {
            text = sharingData.title
            // An empty or null title hides the view, so it takes no space in the exported image.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            setTextColor(sharingData.textColor)
        }

        subtitle.apply {
            text = sharingData.subtitle
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            setTextColor(sharingData.textColor)
        }

        image.apply {
            // The tinter gets the target ImageView along with the loaded drawable, and the
            // drawable it returns is the one shown.
            setImageDrawable(tinter.tint(drawable, activity, this))
        }

        pictureSubtitle.apply {
            // Unlike title and subtitle, visibility here is decided from the data value before the
            // text is set, and an empty string hides the view.
            visibility = if (sharingData.pictureSubtitle.isEmpty()) View.GONE else View.VISIBLE
            text = sharingData.pictureSubtitle
            setTextColor(sharingData.textColor)
        }

        val height = activity.resources.getDimensionPixelSize(R.dimen.social_story_sticker_height)
        val width = activity.resources.getDimensionPixelSize(R.dimen.social_story_sticker_width)
        // Renders the filled layout at the fixed sticker width and height into story_sticker.png,
        // even though it is never attached to a window.
        val uri = imageExporter.exportViewAsUri(container, activity.applicationContext, width, height, "story_sticker.png")

        return generateSticker(sharingData.key, activity, uri, sharingData)
    }

    // Looks up a direct child of the inflated layout, failing when the layout lacks it
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Builds the background entirely in code, as a LinearLayout of the background size holding
     * only the logo, exports it, and packs both uris into the result.
     */
    private fun generateSticker(key: String, context: Context, sticker: Uri, sharingData: StickerData): StickerResult {

        val height = context.resources.getDimensionPixelSize(R.dimen.social_story_background_height)
        val width = context.resources.getDimensionPixelSize(R.dimen.social_story_background_width)
        val logoMargin = context.resources.getDimensionPixelSize(R.dimen.social_story_logo_bottom_margin)
        val logoWidth = context.resources.getDimensionPixelSize(R.dimen.social_story_logo_width)
        val logoHeight = context.resources.getDimensionPixelSize(R.dimen.social_story_logo_height)

        val container = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(width, height)
            background = GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(sharingData.gradientStart, sharingData.gradientEnd)
            ).apply {
                // mutate() gives this drawable its own state, so setting the gradient type cannot
                // change other drawables that share its constant state.
                mutate()
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }

        val image = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(logoWidth, logoHeight).apply {
                setMargins(logoMargin, logoMargin, logoMargin, logoMargin)
            }
        }
        // Bottom and horizontal-center gravity, together with the equal margins, put the logo one
        // logoMargin above the bottom edge, centered.
        container.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        image.setImageResource(R.drawable.social_story_deezer_logo)
        container.addView(image)

        val uri = imageExporter.exportViewAsUri(container, context.applicationContext, width, height, "story_background.jpg")

        // The argument order is fixed: the sticker uri comes before the background uri, then the
        // caption.
        return StickerResult(key, sticker, uri, sharingData.caption)
    }
}
