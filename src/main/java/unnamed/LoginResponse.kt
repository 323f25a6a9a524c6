package unnamed

import com.google.gson.annotations.SerializedName

/** What a login answers: the session token sent back with each authorized call. */
data class LoginResponse(
    @SerializedName("token") val token: String
)
