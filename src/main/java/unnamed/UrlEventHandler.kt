package unnamed

import android.widget.Toast

/** Shows a message a music web tab's page asks for. */
class UrlEventHandler(private val fragment: MusicContentFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        // Skipped when the fragment is detached.
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
