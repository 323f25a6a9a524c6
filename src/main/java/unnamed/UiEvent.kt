package unnamed

/**
 * A sealed UI event type; ShowSnack carries the message text to show.
 */
sealed class UiEvent {

    data class ShowSnack(val statusMessage: CharSequence) : UiEvent()
}
