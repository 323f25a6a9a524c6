package unnamed

import org.koin.android.ext.koin.androidContext

/** The app's links: its deep links (also read as AppConfig and SettingsConfig) and the register link. */
object ConfigModule {
    val module = org.koin.dsl.module {
        single { DeepLinkUrls(androidContext()) }
        single { DeepLinks }
    }
}
