/*
 * The signup screen's events: an error shown under one field, a toast or snackbar message, or
 * leaving the screen.
 */
package unnamed

sealed class SignupEvent {
    data class ShowInputErrorEmail(val errorMessage: CharSequence) : SignupEvent()
    data class ShowInputErrorName(val errorMessage: CharSequence) : SignupEvent()
    data class ShowInputErrorPassword(val errorMessage: CharSequence) : SignupEvent()

    data class ShowToast(val message: CharSequence) : SignupEvent()
    data class ShowSnack(val message: CharSequence) : SignupEvent()

    /**
     * Sent once the account is created; the screen then navigates up, as it does for Cancel.
     */
    object Dismiss : SignupEvent()

    object Cancel : SignupEvent()
}
