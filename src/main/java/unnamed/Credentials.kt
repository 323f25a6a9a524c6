package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The body of a login: an email and a password. A password reset sends the email alone (Gson leaves
 * a null password out).
 */
data class Credentials(
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?
)
