package unnamed

import android.preference.PreferenceManager
import org.koin.android.ext.koin.androidContext

/** The app's stored values: its default SharedPreferences, and the holder the debug menu edits. */
object StorageModule {
    @Suppress("DEPRECATION")
    val module = org.koin.dsl.module {
        single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
        single { PreferencesHolder(get()) }
    }
}
