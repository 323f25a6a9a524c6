package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The JSON of a page's showToast: the message to show, sent as "text" or as "message". The web
 * tabs read it as [text], the add-podcast screen as [message].
 */
data class ShowMessageResponse(
    @SerializedName(value = "text", alternate = ["message"]) val text: String
) {
    val message: String
        get() = text
}

/** The same JSON, as the add-podcast screen names it. */
typealias ShowToastResponse = ShowMessageResponse
