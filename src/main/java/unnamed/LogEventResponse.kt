package unnamed

data class LogEventResponse(
    @SerializedName("name") private val name: String,
    @SerializedName("params")
    val params: LogEventParams
)
