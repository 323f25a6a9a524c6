package unnamed

/**
 * The body of a login: an email and a password. A password reset sends the email alone (Gson leaves
 * a null password out).
 */
data class Credentials(
    @JsonName("email") val email: String?,
    @JsonName("password") val password: String?
)
