/*
 * Carries the reset confirmation's one required argument and rebuilds it from a navigation Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the reset confirmation (Safe Args' shape): the email the link was sent to. */
data class ResetPasswordConfirmationArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordConfirmationArgs {
            // The class loader is set before the Bundle is read.
            bundle.classLoader = ResetPasswordConfirmationArgs::class.java.classLoader
            // An absent key and a key holding null each throw IllegalArgumentException with its
            // own message, so a missing email is never replaced by a default.
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            return ResetPasswordConfirmationArgs(email)
        }
    }
}
