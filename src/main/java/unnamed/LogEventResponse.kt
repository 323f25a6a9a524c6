package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped JSON event holding a "name" string and its "params" object.
 */
data class LogEventResponse(
    @SerializedName("name") private val name: String,
    @SerializedName("params")
    val params: LogEventParams
)
