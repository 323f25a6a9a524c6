package unnamed

import com.google.gson.annotations.SerializedName

/** A music account the login has opened: its email and its session token. */
data class MusicAccount(
    @SerializedName("email") val email: String,
    @SerializedName("token") val token: String
)
