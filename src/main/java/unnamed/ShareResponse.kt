/*
 * Gson-parsed share payload that can also be passed through an Android Parcel; the parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareResponse(
    @SerializedName("type")
    val type: ShareTarget,
    @SerializedName("data")
    val data: ShareMedia?,
    @SerializedName("fallback")
    val fallback: String,
    @SerializedName("text")
    val text: String?
) : Parcelable {
    /**
     * Throws if type or fallback was written as null.
     */
    constructor(parcel: Parcel) : this(
        ShareTarget.valueOf(parcel.readString()!!),
        parcel.readParcelable(ShareResponse::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The target is stored by its enum name and restored with valueOf, which throws on an
        // unknown name.
        parcel.writeString(type.name)
        parcel.writeParcelable(data, flags)
        parcel.writeString(fallback)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareResponse> {
        override fun createFromParcel(parcel: Parcel): ShareResponse =
            ShareResponse(parcel)

        override fun newArray(size: Int): Array<ShareResponse?> = arrayOfNulls(size)
    }
}
