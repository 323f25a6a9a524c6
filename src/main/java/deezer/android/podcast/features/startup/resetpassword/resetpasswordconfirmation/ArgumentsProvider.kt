/*
 * Returns the fragment's arguments at call time and throws IllegalStateException when none are
 * set; ResetPasswordConfirmationFragment hands it to ArgsLazy.
 */
package deezer.android.podcast.features.startup.resetpassword.resetpasswordconfirmation

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
