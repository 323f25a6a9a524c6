package unnamed

import android.view.View

/**
 * Model used to bind data to the views
 */
data class MediaHeaderModel(val mediaName :String, val imageData:ImageData, val isClickable:Boolean){
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var clickListener:View.OnClickListener? = null
}
