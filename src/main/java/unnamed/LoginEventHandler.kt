/*
 * Handles login events for the music login fragment by opening the content activity, showing a
 * long snackbar, or starting the event's own intent.
 */
package unnamed

import android.content.Intent

import com.google.android.material.snackbar.Snackbar

import deezer.android.music.features.content.MusicContentActivity
import deezer.android.music.features.startup.login.MusicLoginFragment

class LoginEventHandler (val fragment: MusicLoginFragment) : (LoginEvent) -> Unit {
    override fun invoke(event: LoginEvent) {

        when(event) {
            is LoginEvent.OpenContentEvent -> {

                // Skipped when the fragment has no context, as happens when it is detached.
                fragment.context?.let {
                    fragment.startActivity(
                        Intent(it, MusicContentActivity::class.java)
                    )
                }
            }
            is LoginEvent.ShowSnack -> {
                // Skipped when the fragment has no view to anchor the snackbar.
                fragment.view?.let {
                    Snackbar.make(it, event.statusErrorMessage, Snackbar.LENGTH_LONG).show()
                }
            }
            is LoginEvent.StartIntent -> {
                fragment.startActivity(event.intent)
            }
        }
    }
}
