/*
 * Holds the message, button label and click listener that an error placeholder shows, with equals
 * and hashCode built from the same two strings.
 */
package unnamed

import android.view.View

/** Data of the error placeholder. */
data class ErrorPlaceHolderModel(
    val errorMessage: String,
    val errorButtonLabel: String,
    val errorButtonClickListener: View.OnClickListener
) {
    // The click listener takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of a different class, including a subclass, is never equal, and null gives
        // false.
        if (javaClass != other?.javaClass) return false
        other as ErrorPlaceHolderModel
        if (errorMessage != other.errorMessage) return false
        if (errorButtonLabel != other.errorButtonLabel) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, a message hash of 2 and a label hash of 5 give 31 * 2 + 5 = 67.
        var result = errorMessage.hashCode()
        result = 31 * result + errorButtonLabel.hashCode()
        return result
    }
}
