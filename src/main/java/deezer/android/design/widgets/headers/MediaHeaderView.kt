/*
 * Compound header that inflates a chevron, a name label and a picture into itself. Callers fill
 * these from a MediaHeaderModel through three setters that they invoke separately. The init block
 * binds the children once and fails fast when one is absent. The chevron's visibility follows
 * whether the model is clickable.
 */
package deezer.android.design.widgets.headers

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.garlemex.analytics.R

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.DslHelpers
import unnamed.ImageCorners
import unnamed.MediaHeaderModel

@Suppress("UndocumentedPublicClass")
class MediaHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    val binding: ViewMediaHeaderBinding

    init {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // lookups below search its own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.view_media_header, this)

        // Looks up every child view of the layout, reporting the first one that is missing.
        var missingId = R.id.media_chevron
        var mediaHeaderBinding: ViewMediaHeaderBinding? = null
        // missingId follows each lookup, so the thrown message names the first child that was not
        // found.
        val mediaChevron = DslHelpers.findChildViewById(this, R.id.media_chevron) as AppCompatImageView?
        if (mediaChevron != null) {
            missingId = R.id.media_name
            val mediaName = DslHelpers.findChildViewById(this, R.id.media_name) as TextView?
            if (mediaName != null) {
                missingId = R.id.media_picture
                val mediaPicture = DslHelpers.findChildViewById(this, R.id.media_picture) as ImageView?
                if (mediaPicture != null) {
                    mediaHeaderBinding = ViewMediaHeaderBinding(
                        this,
                        mediaChevron,
                        mediaName,
                        mediaPicture,
                    )
                }
            }
        }

        binding = mediaHeaderBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Set [MediaHeaderModel.clickListener] as click listener if clickable is true.
     * Also, adjust chevron depending on clickability
     */
    fun setHeaderClickListener(model: MediaHeaderModel) {
        // Clickable models show the chevron and install the model's listener; other models hide
        // the chevron with GONE, so it takes no layout space.
        if (model.isClickable) {
            binding.mediaChevron.visibility = View.VISIBLE
            setOnClickListener(model.clickListener)
        } else {
            binding.mediaChevron.visibility = View.GONE
        }
    }

    fun setMediaName(model: MediaHeaderModel) {
        binding.mediaName.text = model.mediaName
    }

    fun setMediaPicture(model: MediaHeaderModel) {
        val requestManager = com.bumptech.glide.Glide.with(context)
        val imageData = model.imageData
        // The corner radius comes from the dimension resource chosen for the image's corner style.
        // It is converted to pixels before Glide rounds the loaded drawable into mediaPicture.
        val imageUrl = imageData.imageUrl()
        requestManager.asDrawable()
            .load(imageUrl)
            .transform(
                RoundedCorners(
                    context.resources.getDimensionPixelSize(ImageCorners.dimensionRes(imageData.corner))
                ),
            )
            .into(binding.mediaPicture)
    }
}
