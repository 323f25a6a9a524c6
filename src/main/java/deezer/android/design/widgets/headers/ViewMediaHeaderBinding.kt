/*
 * Groups the media header's chevron, name and picture views with the view that contains them.
 */
package deezer.android.design.widgets.headers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/**
 * The views of view_media_header inside a [MediaHeaderView].
 */
class ViewMediaHeaderBinding(
    private val rootView: View,
    val mediaChevron: AppCompatImageView,
    val mediaName: TextView,
    val mediaPicture: ImageView,
) : ViewBinding {
    /**
     * The binding's root is the view passed in, not any of the three child views.
     */
    override fun getRoot(): View = rootView
}
