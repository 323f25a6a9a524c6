package unnamed

import com.google.gson.Gson

/** The JSON mapper the clients, the settings and the screens share. */
object NetworkModule {
    val module = org.koin.dsl.module {
        single { Gson() }
    }
}
