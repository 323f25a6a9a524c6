/*
 * One-shot login screen events: show a snackbar message, open the content screen, or start a given
 * intent.
 */
package unnamed

import android.content.Intent

sealed class LoginEvent {
    /**
     * Equality and hash use only the message text, compared as CharSequence values.
     */
    class ShowSnack(statusErrorMessage: String) : LoginEvent() {
        val statusErrorMessage: CharSequence = statusErrorMessage

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowSnack) return false
            return statusErrorMessage == other.statusErrorMessage
        }

        override fun hashCode(): Int = statusErrorMessage.hashCode()

        override fun toString(): String = "ShowSnack(statusErrorMessage=$statusErrorMessage)"
    }
    object OpenContentEvent : LoginEvent()
    data class StartIntent(val intent: Intent): LoginEvent()
}
