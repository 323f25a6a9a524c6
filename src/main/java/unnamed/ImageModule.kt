package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.dsl.single

/** The share sheet's story images: the sticker and background factory. */
object ImageModule {
    @OptIn(KoinReflectAPI::class)
    val module = org.koin.dsl.module {
        single<StoryStickerFactory>()
    }
}
