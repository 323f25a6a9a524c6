package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * A JSON response body as HttpErrorInterceptor reads it: the whole payload, whatever its shape, and
 * the errors a failing response lists under `errors`.
 */
@JsonAdapter(ApiErrorBody.Deserializer::class)
class ApiErrorBody(private val payload: JsonElement, private val errors: Array<ApiError>?) {

    /** The body a successful response goes on with: its payload as it came. */
    fun invalidPayloadFields(): JsonElement = payload

    /** The errors of a failing response; null when its body gives none. */
    fun errorMessage(): Array<ApiError>? = errors

    class Deserializer : com.google.gson.JsonDeserializer<ApiErrorBody> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ApiErrorBody {
            val errors = (json as? JsonObject)?.get("errors")?.takeIf { it.isJsonArray }
            return ApiErrorBody(json, errors?.let { context.deserialize<Array<ApiError>>(it, Array<ApiError>::class.java) })
        }
    }
}
