package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * What the share sheet shares: the page's share payload, the id of the podcast or artist it is
 * about and that source's flags (the podcast web bridge gives 2). It travels as the
 * SHARE_DATA_EXTRA_KEY extra of the share deep link, then in the sheet's arguments.
 */
data class ShareData(
    val response: ShareResponse,
    val sourceId: String,
    val flags: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ShareResponse::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
        parcel.writeString(sourceId)
        parcel.writeInt(this.flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData = ShareData(parcel)

        override fun newArray(size: Int): Array<ShareData?> = arrayOfNulls(size)
    }
}

typealias ShareContent = ShareData

/** The page's share payload, as the web bridge reads it with Gson. */
typealias ShareRequest = ShareResponse

/** What a share payload is: an achievement with its sticker data, or a text-only fallback. */
enum class ShareTarget {
    ACHIEVEMENT,
    FALLBACK
}

typealias ShareContentType = ShareTarget

typealias ShareType = ShareTarget

/** The media of a share payload. */
sealed class ShareMedia : Parcelable {

    /**
     * An achievement's sticker: its title and subtitle, its picture (a URL) with the line under it,
     * the link it shares, its background gradient's colours ("#rrggbb") and the colour of its text.
     */
    data class ShareText(
        val title: String?,
        val subtitle: String,
        val picture: String,
        val pictureLabel: String,
        val url: String,
        val colors: List<String>,
        val sourceColor: String
    ) : ShareMedia() {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(picture)
            parcel.writeString(pictureLabel)
            parcel.writeString(url)
            parcel.writeStringList(colors)
            parcel.writeString(sourceColor)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ShareText> {
            override fun createFromParcel(parcel: Parcel): ShareText = ShareText(parcel)

            override fun newArray(size: Int): Array<ShareText?> = arrayOfNulls(size)
        }
    }
}
