/*
 * Exercises the launcher StartupActivity. With credentials stored in the default preferences the
 * splash starts a content activity; splashTarget builds the activity after the values are
 * committed and polls waitFor for the first started class name. With no account, the splash
 * navigates within its NavHostFragment to profile selection. There the music and podcast buttons
 * select each other out, and Continue navigates to the login destination for the chosen profile.
 */
package com.garlemex.creators.features.startup

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R
import com.garlemex.creators.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's splash routing and the profile selection, through the app. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * The app's default preferences; Robolectric gives each test a fresh Application, so they
     * start empty.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /** The activity the splash starts with the given stored values. */
    private fun splashTarget(vararg stored: Pair<String, String>): String? {
        // Committed before the activity is built, so the splash reads them at startup.
        stored.forEach { (key, value) -> preferences.edit().putString(key, value).commit() }
        val activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        var started: String? = null
        waitFor("the splash's route") {
            // nextStartedActivity consumes what it returns, so only the first started activity's
            // class is kept; waitFor fails after ten seconds if none starts.
            started = shadowOf(activity).nextStartedActivity?.component?.className
            started != null
        }
        return started
    }

    @Test
    fun `a stored music account opens the music content`() {
        // An email and a token under the music keys are enough to route to the music content
        // activity.
        assertEquals(
            "deezer.android.music.features.content.MusicContentActivity",
            splashTarget("music_user_email" to "artist@example.com", "music_user_token" to "token-1")
        )
    }

    @Test
    fun `a stored podcast account opens the podcast content`() {
        assertEquals(
            "deezer.android.podcast.features.content.PodcastContentActivity",
            splashTarget("podcast_user_email" to "podcaster@example.com", "podcast_user_token" to "token-2")
        )
    }

    @Test
    fun `with no account the profile selection toggles the profile and Continue opens its login`() {
        // With nothing stored, the splash starts no activity; it navigates inside its
        // NavHostFragment, so the test watches the nav controller instead.
        val activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.startup_nav_host_fragment) as NavHostFragment).navController
        waitFor("the splash's route") { navController.currentDestination?.id == R.id.profileSelectionFragment }
        val music = activity.findViewById<View>(R.id.musicProfileUserButton)
        val podcast = activity.findViewById<View>(R.id.podcastProfileUserButton)
        // Music is preselected when the selection first appears.
        assertTrue(music.isSelected)
        assertFalse(podcast.isSelected)

        // Selecting one profile clears the other.
        podcast.performClick()
        assertTrue(podcast.isSelected)
        assertFalse(music.isSelected)
        // Continue with podcast selected leads to loginFragment, not the music login.
        activity.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, navController.currentDestination?.id)

        // Back on the selection (music selected again): podcast then music, then Continue
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing podcast and then music must leave podcast deselected, so Continue follows the
        // last choice.
        activity.findViewById<View>(R.id.podcastProfileUserButton).performClick()
        activity.findViewById<View>(R.id.musicProfileUserButton).performClick()
        assertFalse(activity.findViewById<View>(R.id.podcastProfileUserButton).isSelected)
        activity.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With music chosen, Continue reaches musicLoginFragment.
        assertEquals(R.id.musicLoginFragment, navController.currentDestination?.id)
    }
}
