/*
 * Reacts to reset password events for a ResetPasswordFragment: messages show as long snackbars,
 * email errors go on the email input layout, and a sent email opens the confirmation screen with
 * the address as an argument.
 */
package unnamed

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.garlemex.analytics.R
import com.google.android.material.snackbar.Snackbar

import deezer.android.podcast.features.startup.resetpassword.ResetPasswordFragment

import kotlin.NoWhenBranchMatchedException

class ResetPasswordObserver(val fragment: ResetPasswordFragment) : (ResetPasswordEvent) -> Unit {
    override fun invoke(resource: ResetPasswordEvent) {
        // An EmailError needs a non-null binding; an event of any other type throws
        // NoWhenBranchMatchedException.
        when (resource) {
            is ResetPasswordEvent.Message -> {
                // No snackbar is shown while the fragment has no view.
                fragment.view?.let { Snackbar.make(it, resource.message, Snackbar.LENGTH_LONG).show() }
            }
            is ResetPasswordEvent.EmailError -> fragment.binding!!.emailEditLayout.error = resource.error
            is ResetPasswordEvent.EmailSent -> {
                // The bundle holds the address under "email" as a String and becomes the
                // destination's arguments; no NavOptions are passed.
                Bundle().apply {
                    putString("email", resource.email.toString())
                    NavHostFragment
                            .findNavController(fragment)
                            .navigate(R.id.action_resetPasswordFragment_to_resetPasswordConfirmationFragment, this, null)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
