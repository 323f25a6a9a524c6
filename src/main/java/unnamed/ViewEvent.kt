package unnamed

/**
 * What a web tab's page asks its screen to do: show a message, run a script in the page, close
 * (back to the app's home), or open the share sheet with the data to share.
 */
sealed class ViewEvent {
    data class ShowMessage(val message: String) : ViewEvent()

    data class RunScript(val script: String) : ViewEvent()

    object Dismiss : ViewEvent()

    data class Share(val data: ShareContent) : ViewEvent()
}

/** The same events, as the web bridge names them. */
typealias WebCommand = ViewEvent
