package unnamed

import com.google.gson.annotations.SerializedName

/** The event a page logs (the "params" of its logEvent JSON); the label is optional. */
data class LogEventParams(
    @SerializedName("category") val category: String,
    @SerializedName("action") val action: String,
    @SerializedName("label") val label: String?
)
