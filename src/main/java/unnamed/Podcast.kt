package unnamed

import com.google.gson.annotations.SerializedName

/** One podcast of the user, as `podcasts` lists it. */
data class Podcast(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("picture") val picture: String?
)
