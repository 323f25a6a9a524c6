package unnamed

/**
 * Each input error is tied to its own form field. Dismiss and Cancel carry no data.
 */
sealed class UiEvent2 {
    data class ShowInputErrorEmail(val errorMessage: CharSequence) : UiEvent2()
    data class ShowInputErrorName(val errorMessage: CharSequence) : UiEvent2()
    data class ShowInputErrorPassword(val errorMessage: CharSequence) : UiEvent2()

    data class ShowToast(val message: CharSequence) : UiEvent2()
    data class ShowSnack(val message: CharSequence) : UiEvent2()

    object Dismiss : UiEvent2()

    object Cancel : UiEvent2()
}
