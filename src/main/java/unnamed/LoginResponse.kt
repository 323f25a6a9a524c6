package unnamed

/** What a login answers: the session token sent back with each authorized call. */
data class LoginResponse(
    @JsonName("token") val token: String
)
