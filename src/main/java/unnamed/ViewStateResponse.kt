/*
 * Gson-mapped response holding a view state and an optional error string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ViewStateResponse(
    @field:SerializedName("state")
    val state: ViewStateNames,

    @field:SerializedName("error")
    val type: String?
)
