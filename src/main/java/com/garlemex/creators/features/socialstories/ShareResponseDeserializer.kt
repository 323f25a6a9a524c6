package com.garlemex.creators.features.socialstories

import java.util.ArrayList

import unnamed.JsonArray
import unnamed.JsonDeserializer
import unnamed.JsonElement
import unnamed.JsonNull
import unnamed.JsonObject
import unnamed.ShareMedia
import unnamed.ShareResponse
import unnamed.ShareTarget

class ShareResponseDeserializer : JsonDeserializer<ShareResponse?> {
    /**
     * Returns null for input that is not an object. Malformed achievement data throws instead.
     */
    override fun a(jf: JsonElement): ShareResponse? {
        if (jf is JsonObject) {
            val jo = jf.e()
            // Only "achievement" maps to ACHIEVEMENT. Every other type value becomes FALLBACK and
            // carries no data.
            val type = when (jo.g("type").f()) {
                "achievement" -> ShareTarget.ACHIEVEMENT
                else -> ShareTarget.FALLBACK
            }
            val fallback = jo.g("fallback").f()
            val text = jo.g("text")
            val data: ShareMedia.ShareText? = jo.g("data").e()
                .run {
                    when (type) {
                        ShareTarget.ACHIEVEMENT -> ShareMedia.ShareText(
                            title = g("title").let { if (it is JsonNull) null else it.f() },
                            subtitle = g("subtitle").f(),
                            picture = g("picture").f(),
                            pictureLabel = g("picture_subtitle").f(),
                            url = g("url").f(),
                            colors = ArrayList<String>().also { colors ->
                                val array = g("colors")
                                // A non-array colors value throws IllegalStateException and aborts
                                // the whole deserialisation.
                                if (array !is JsonArray) {
                                    throw IllegalStateException("Not a JSON Array: $array")
                                }
                                array.map { colors.add(it.f()) }
                            },
                            sourceColor = g("text_color").f()
                        )
                        ShareTarget.FALLBACK -> null
                    }
                }
            return ShareResponse(
                shareTarget = type,
                text = text
                    .takeIf { it !is JsonNull }
                    ?.f(),
                data = data,
                fallback = fallback
            )
        } else {
            return null
        }
    }
}
