/*
 * Error handler that writes any given throwable to the Android error log under one fixed tag.
 */
package unnamed

import android.util.Log

object ArtistPickerErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Log.e(
            "ArtistPickerViewModel",
            "error on setting selected artist and get and save first release",
            error
        )
    }
}
