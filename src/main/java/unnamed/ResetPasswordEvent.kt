package unnamed

/** What the password reset tells its screen: a message, an error on the email, or the sent link. */
sealed class ResetPasswordEvent {
    data class Message(val message: CharSequence) : ResetPasswordEvent()
    data class EmailError(val error: CharSequence?) : ResetPasswordEvent()
    data class EmailSent(val email: CharSequence) : ResetPasswordEvent()
}

/** The reset events, as AppViewModel names them. */
typealias AppEvent = ResetPasswordEvent

/** The handler of the reset events, as the reset screen names it. */
typealias ResetPasswordEventListener = ResetPasswordObserver

/** The analytics tracker, as AppViewModel names it. */
typealias Tracker = AnalyticsTracker
