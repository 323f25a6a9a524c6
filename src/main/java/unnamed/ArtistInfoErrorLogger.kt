/*
 * Error callback that logs any throwable at error level under the MusicContentViewModel tag.
 */
package unnamed

import android.util.Log

object ArtistInfoErrorLogger : (Throwable) -> Unit {
    private const val TAG = "MusicContentViewModel"

    override fun invoke(error: Throwable) {
        Log.e(TAG, "error on requesting artist info", error)
    }
}
