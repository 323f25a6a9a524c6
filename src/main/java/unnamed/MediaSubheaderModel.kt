package unnamed

import android.view.View

/**
 * Data of a MediaSubheaderView: name, picture and the click listener of the whole subheader.
 */
data class MediaSubheaderModel(
    val mediaName: String,
    val imageData: ImageData,
    val clickListener: View.OnClickListener,
)
