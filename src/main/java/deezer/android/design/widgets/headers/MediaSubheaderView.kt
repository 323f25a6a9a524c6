/*
 * Compound subheader with the same chevron, name and picture children as the header view, filled
 * from a MediaSubheaderModel through separate setters. Unlike the header, it always draws a ripple
 * background with equal padding on every side. Setting its click listener always makes it
 * clickable and leaves the chevron unchanged.
 */
package deezer.android.design.widgets.headers

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.garlemex.analytics.R

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.DslHelpers
import unnamed.ImageCorners
import unnamed.MediaSubheaderBinding
import unnamed.MediaSubheaderModel

@Suppress("UndocumentedPublicClass")
class MediaSubheaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    val binding: MediaSubheaderBinding

    init {
        // Inflated with this as the root, so the children become descendants of this view and the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_media_subheader, this)

        // Looks up every child view of the layout, reporting the first one that is missing.
        var missingId = R.id.media_chevron
        var subheaderBinding: MediaSubheaderBinding? = null
        // missingId tracks the current lookup, so if media_name is absent, for example, that ID is
        // the one named in the exception.
        val mediaChevron = DslHelpers.findChildViewById(this, R.id.media_chevron) as AppCompatImageView?
        if (mediaChevron != null) {
            missingId = R.id.media_name
            val mediaName = DslHelpers.findChildViewById(this, R.id.media_name) as TextView?
            if (mediaName != null) {
                missingId = R.id.media_picture
                val mediaPicture = DslHelpers.findChildViewById(this, R.id.media_picture) as ImageView?
                if (mediaPicture != null) {
                    subheaderBinding = MediaSubheaderBinding(
                        this,
                        mediaChevron,
                        mediaName,
                        mediaPicture
                    )
                }
            }
        }

        binding = subheaderBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        // One dimension serves as the padding for all four sides. It is applied after the
        // background is set, so it replaces any padding the ripple drawable would otherwise
        // impose.
        resources.getDimensionPixelSize(R.dimen.cell_margin_horizontal_small).let { padding ->
            background = AppCompatResources.getDrawable(context, R.drawable.background_media_subheader_ripple)
            setPadding(padding, padding, padding, padding)
        }
    }

    fun setHeaderClickListener(model: MediaSubheaderModel) {
        // Always marks the view clickable and installs the model's listener; the chevron's
        // visibility is not touched here.
        isClickable = true
        setOnClickListener(model.clickListener)
    }

    fun setMediaName(model: MediaSubheaderModel) {
        binding.mediaName.text = model.mediaName
    }

    fun setMediaPicture(model: MediaSubheaderModel) {
        val requestManager = com.bumptech.glide.Glide.with(context)
        val imageData = model.imageData
        // Loads the model's image URL with Glide and rounds its corners by the pixel radius of the
        // dimension mapped from the image's corner style.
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
