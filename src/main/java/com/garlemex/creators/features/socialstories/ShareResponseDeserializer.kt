/*
 * Gson deserializer for share responses. Non-object JSON yields null. "type" selects ACHIEVEMENT
 * or FALLBACK. Only ACHIEVEMENT reads the nested "data" object into a ShareText with its colour
 * list; FALLBACK carries null data. A JSON null "text" becomes a null string.
 */
package com.garlemex.creators.features.socialstories

import java.lang.reflect.Type
import java.util.ArrayList

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import unnamed.ShareMedia
import unnamed.ShareResponse
import unnamed.ShareTarget

class ShareResponseDeserializer : JsonDeserializer<ShareResponse?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ShareResponse? {
        if (json is JsonObject) {
            val jo = json.asJsonObject
            // Only "achievement" maps to ACHIEVEMENT; any other string becomes FALLBACK. A missing
            // "type" makes get return null and the call throws.
            val type = when (jo.get("type").asString) {
                "achievement" -> ShareTarget.ACHIEVEMENT
                else -> ShareTarget.FALLBACK
            }
            val fallback = jo.get("fallback").asString
            val text = jo.get("text")
            // For FALLBACK an empty object stands in, so "data" need not be present.
            val data: ShareMedia.ShareText? = (if (type == ShareTarget.ACHIEVEMENT) jo.get("data").asJsonObject else JsonObject())
                .run {
                    when (type) {
                        ShareTarget.ACHIEVEMENT -> ShareMedia.ShareText(
                            title = get("title").let { if (it is JsonNull) null else it.asString },
                            subtitle = get("subtitle").asString,
                            picture = get("picture").asString,
                            pictureLabel = get("picture_subtitle").asString,
                            url = get("url").asString,
                            colors = ArrayList<String>().also { colors ->
                                val array = get("colors")
                                // A non-array "colors" value aborts the whole deserialization with
                                // this exception.
                                if (array !is JsonArray) {
                                    throw IllegalStateException("Not a JSON Array: $array")
                                }
                                array.map { colors.add(it.asString) }
                            },
                            sourceColor = get("text_color").asString
                        )
                        ShareTarget.FALLBACK -> null
                    }
                }
            return ShareResponse(
                type = type,
                text = text
                    .takeIf { it !is JsonNull }
                    ?.asString,
                data = data,
                fallback = fallback
            )
        } else {
            return null
        }
    }
}
