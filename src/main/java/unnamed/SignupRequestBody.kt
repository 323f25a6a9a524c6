/*
 * Gson request body whose name, email and password are written under those same JSON keys; the
 * properties are private.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SignupRequestBody(
    @SerializedName("name")
    private val name: CharSequence,
    @SerializedName("email")
    private val email: CharSequence,
    @SerializedName("password")
    private val password: CharSequence
)
