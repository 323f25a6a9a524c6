/*
 * Copies the received boolean onto the send button's enabled state; binding must be non-null.
 */
package unnamed

import deezer.android.podcast.features.startup.resetpassword.ResetPasswordFragment

class ResetPasswordEnabledListener(val fragment: ResetPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(isEnable: Boolean) {
        fragment.binding!!.sendButton.setEnabled(isEnable)
    }
}
