package unnamed

import com.google.gson.annotations.SerializedName

/** The logged-in user, as `users/me` answers. */
data class CurrentUser(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?
)
