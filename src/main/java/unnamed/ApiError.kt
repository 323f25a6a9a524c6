package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One error a failing API call reports: its message and, when it is about one input, that input's
 * field name (`email`, `password`, `name`).
 */
data class ApiError(
    @SerializedName("field") val field: String?,
    @SerializedName("message") val message: String?
)

/** An error the signup call reports on one of its fields. */
typealias SignupFieldError = ApiError
