package unnamed

/** The share sheet's story images: the sticker and background factory. */
object ImageModule {
    val module = org.koin.dsl.module {
        single { StoryStickerFactory() }
    }
}
