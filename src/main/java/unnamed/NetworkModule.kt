package unnamed

import com.garlemex.creators.features.socialstories.ShareResponseDeserializer
import com.google.gson.GsonBuilder

/**
 * The JSON mapper the clients, the settings and the screens share; it reads a page's share payload
 * with ShareResponseDeserializer.
 */
object NetworkModule {
    val module = org.koin.dsl.module {
        single { GsonBuilder().registerTypeAdapter(ShareResponse::class.java, ShareResponseDeserializer()).create() }
    }
}
