/*
 * Describes whether a snack message is hidden or shown; ShowSnack instances with the same message
 * text are equal and hash alike.
 */
package unnamed

sealed class SnackState {
    object Hidden : SnackState()

    class ShowSnack(statusErrorMessage: String) : SnackState() {
        /**
         * Kept as the passed String, typed as CharSequence.
         */
        val statusErrorMessage: CharSequence = statusErrorMessage

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowSnack) return false
            return statusErrorMessage == other.statusErrorMessage
        }

        override fun hashCode() = statusErrorMessage.hashCode()

        override fun toString() = "ShowSnack(statusErrorMessage=$statusErrorMessage)"
    }
}
