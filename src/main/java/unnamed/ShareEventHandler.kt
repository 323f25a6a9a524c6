/*
 * Handles view events for PodcastContentFragment. ShowMessage shows a long Snackbar, and RunScript
 * evaluates JavaScript in the web view and ignores the result. Dismiss restarts at the home deep
 * link and finishes the activity. Share opens the share deep link with the data under
 * SHARE_DATA_EXTRA_KEY. Any other event type is ignored.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import com.google.android.material.snackbar.Snackbar

class ShareEventHandler(private val fragment: PodcastContentFragment) :
    (ViewEvent) -> Unit {
    override fun invoke(event: ViewEvent) {
        if (event is ViewEvent.ShowMessage) {
            val message = event.message
            // binding is force-unwrapped here and on the RunScript path, so those events must
            // arrive only while the fragment's view exists.
            Snackbar.make(fragment.binding!!.root, message, Snackbar.LENGTH_LONG).show()
        } else if (event is ViewEvent.RunScript) {
            val script = event.script
            fragment.binding!!.webView.evaluateJavascript(script) { }
        } else if (event is ViewEvent.Dismiss) {
            val activity = fragment.activity
            // Dismiss does nothing once the fragment is no longer attached to an activity.
            if (activity != null) {
                val viewIntent = fragment.deepLinks.value.createViewIntent()
                fragment.startActivity(viewIntent)
                activity.finish()
            }
        } else if (event is ViewEvent.Share) {
            val shareData = event.data
            val shareIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(fragment.deepLinks.value.shareUrl)).apply {
                putExtra("SHARE_DATA_EXTRA_KEY", shareData)
            }

            fragment.startActivity(shareIntent)
        }
    }
}
