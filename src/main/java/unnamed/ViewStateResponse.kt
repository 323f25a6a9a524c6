package unnamed

/**
 * The JSON field "error" is read into type, which may be null.
 */
data class ViewStateResponse(
    @field:JsonName("state")
    val state: ViewStateNames,

    @field:JsonName("error")
    val type: String?
)
