package unnamed

import com.google.gson.annotations.SerializedName

/** One release of an artist, as `artists/{id}/releases` lists it; also stored as the selection. */
data class ArtistRelease(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("cover") val cover: String?
)
