package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson's JsonDeserializer as the code implements it: one method [a] that takes only the element;
 * the type and context Gson passes are not used.
 */
interface JsonDeserializer<T> : com.google.gson.JsonDeserializer<T> {

    fun a(jf: JsonElement): T

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T = a(json)
}
