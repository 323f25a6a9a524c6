/*
 * Checks, under Robolectric, that the application built from the manifest starts Koin as expected.
 * Each registered definition is resolved by its primary type and qualifier, and the count in
 * Koin's one "loaded" info log must match the definitions found. Each listed screen's view model
 * is then resolved through DslHelpers against one shared ViewModelStore. Koin is stopped after
 * each test so the next test's application can start it again.
 */
package com.garlemex.creators.application

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import deezer.android.podcast.features.podcastselection.claim.ClaimViewModel
import deezer.android.podcast.features.podcastselection.picker.PickerViewModel
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.AnalyticsViewModel
import unnamed.AppViewModel
import unnamed.ArtistReleasesSearchViewModel
import unnamed.ArtistSearchViewModel
import unnamed.AudienceViewModel
import unnamed.Container
import unnamed.DebugMenuViewModel
import unnamed.DslHelpers
import unnamed.ListViewModel
import unnamed.MusicContentViewModel
import unnamed.MusicLoginViewModel
import unnamed.PodcastContentViewModel
import unnamed.PodcastLoginViewModel
import unnamed.SettingsScreen
import unnamed.SignupViewModel
import unnamed.ViewModelStoreHolder

/** A1: the Application that Robolectric creates from the manifest starts Koin with every module. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsApplicationKoinTest {

    @After
    fun stopKoin() {
        GlobalContext.stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun startsKoinWithEveryDefinitionAndEachScreenResolvesItsViewModel() {
        assertTrue(RuntimeEnvironment.getApplication() is AnalyticsApplication)
        val koin = GlobalContext.get()

        // Every definition resolves: none misses a dependency (a duplicate would have stopped the start).
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
        // The results are thrown away: a definition whose dependencies can't be resolved throws
        // here and fails the test.
        definitions.forEach { koin.get<Any?>(it.primaryType, it.qualifier) }
        // single fails when Koin logged no "loaded" line or more than one.
        val loaded = ShadowLog.getLogsForTag("[Koin]").single { it.msg.startsWith("loaded ") }
        assertEquals(Log.INFO, loaded.type)
        // The set counts each bean definition once, even when the registry holds it under several
        // keys, such as its secondary types.
        assertTrue(loaded.msg, loaded.msg.startsWith("loaded ${definitions.size} definitions - "))

        val screens: List<KClass<out ViewModel>> = listOf(
            ListViewModel::class, MusicLoginViewModel::class, PodcastLoginViewModel::class,
            SignupViewModel::class, AppViewModel::class, SettingsScreen::class, DebugMenuViewModel::class,
            MusicContentViewModel::class, PodcastContentViewModel::class, AnalyticsViewModel::class,
            AudienceViewModel::class, ArtistSearchViewModel::class, ArtistReleasesSearchViewModel::class,
            PickerViewModel::class, ClaimViewModel::class
        )
        val store = ViewModelStore()
        screens.forEach { screen ->
            @Suppress("UNCHECKED_CAST")
            val clazz = screen as KClass<ViewModel>
            // Every view model goes into the same store. The null qualifier and parameters resolve
            // the plain definition.
            val viewModel = DslHelpers.getViewModel(Container(koin), null, { ViewModelStoreHolder(store) }, clazz, null)
            assertTrue(screen.isInstance(viewModel))
        }
        // Clearing calls each view model's onCleared, so the disposables they hold are disposed.
        store.clear()
    }
}
