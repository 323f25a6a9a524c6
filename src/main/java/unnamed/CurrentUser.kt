package unnamed

/** The logged-in user, as `users/me` answers. */
data class CurrentUser(
    @JsonName("id") val id: Long,
    @JsonName("name") val name: String?,
    @JsonName("email") val email: String?
)
