/*
 * Data for one share menu option, with hashCode and toString that present the type through
 * Outlines.
 */
package unnamed

import android.view.View

/**
 * Data about a share menu option
 */
data class ShareMenuOption(val type:Int, val title:String, val image:Int, val actionCallback:View.OnClickListener?) {
    override fun hashCode(): Int {
        // The hash combines the type hash, title, image and callback with factor 31; a null
        // callback adds 0.
        val result = Outlines.typeHash(type) * 31
        val withImage = ((title.hashCode() + result) * 31 + image) * 31
        return withImage + (actionCallback?.hashCode() ?: 0)
    }

    /**
     * The type is shown by its name from Outlines instead of the raw int.
     */
    override fun toString() =
        "ShareMenuOption(type=${Outlines.typeName(type)}, title=$title, image=$image, actionCallback=$actionCallback)"
}
