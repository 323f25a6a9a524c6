package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values are the lowercase names parsed from updateViewState JSON.
 */
enum class ViewStateNames {
    @SerializedName("loading") LOADING,
    @SerializedName("error") ERROR,
    @SerializedName("success") SUCCESS
}
