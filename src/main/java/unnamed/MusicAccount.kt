package unnamed

/** A music account the login has opened: its email and its session token. */
data class MusicAccount(
    @JsonName("email") val email: String,
    @JsonName("token") val token: String
)
