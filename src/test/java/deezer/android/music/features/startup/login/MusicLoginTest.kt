/*
 * Walks from the startup activity to the music login screen against a local backend server and
 * checks what Connect does. openMusicLogin drives the startup navigation, and type fills both
 * fields and drains the main looper so Connect's enabled state is up to date. Each test then
 * checks the started activity, the stored preferences and whether the startup activity finishes.
 * The preferences and the server are set up in field initializers before each test body, and they
 * are torn down together with Koin afterward.
 */
package deezer.android.music.features.startup.login

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.garlemex.analytics.R
import com.garlemex.creators.features.startup.StartupActivity
import com.garlemex.creators.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The music login, reached from the profile selection, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MusicLoginTest {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh server whose hosts are
     * written before any activity is built.
     */
    private val backend = BackendServer.start().also { it.storeHostsIn(preferences) }

    @After
    fun tearDown() {
        backend.stop()
        GlobalContext.stopKoin()
    }


    /** Starts the app with no account and goes to the music login as a user does. */
    private fun openMusicLogin(): AppCompatActivity {
        val activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.startup_nav_host_fragment) as NavHostFragment).navController
        // Waits for the profile selection before clicking, because continueButton belongs to that
        // screen.
        waitFor("profile selection") { navController.currentDestination?.id == R.id.profileSelectionFragment }
        activity.findViewById<View>(R.id.continueButton).performClick()
        // The login screen counts as shown once its connectButton exists.
        waitFor("music login") { activity.findViewById<View>(R.id.connectButton) != null }
        return activity
    }

    private fun AppCompatActivity.type(email: String, password: String) {
        findViewById<EditText>(R.id.emailEditText).setText(email)
        findViewById<EditText>(R.id.passwordEditText).setText(password)
        // Idling lets work posted by the text changes run before anything reads Connect's state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `Connect logs the stand-in account in, stores it and opens the music content`() {
        val activity = openMusicLogin()
        val connect = activity.findViewById<View>(R.id.connectButton)
        // An email alone does not enable Connect; the password must be filled too.
        assertFalse(connect.isEnabled)
        activity.type("artist@example.com", "")
        assertFalse(connect.isEnabled)
        activity.type("artist@example.com", "music-pass-1")
        assertTrue(connect.isEnabled)

        connect.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured inside the
        // wait instead of being read again afterward.
        waitFor("an activity started") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(
            "deezer.android.music.features.content.MusicContentActivity",
            started!!.component!!.className
        )
        assertEquals("artist@example.com", preferences.getString("music_user_email", null))
        // The server issues the token, so the test checks only that one is stored.
        assertFalse(preferences.getString("music_user_token", "").isNullOrEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a login after the screen built its view again still opens the music content`() {
        val activity = openMusicLogin()
        val fragments = (activity.supportFragmentManager
            .findFragmentById(R.id.startup_nav_host_fragment) as NavHostFragment).childFragmentManager
        val login = fragments.primaryNavigationFragment!!
        // As when the screen leaves for the back stack and comes back: the same fragment, a new view.
        fragments.beginTransaction().detach(login).commitNow()
        fragments.beginTransaction().attach(login).commitNow()

        activity.type("artist@example.com", "music-pass-1")
        activity.findViewById<View>(R.id.connectButton).performClick()
        waitFor("an activity started") { shadowOf(activity).nextStartedActivity != null }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a wrong password shows the field errors and enables Connect again`() {
        val activity = openMusicLogin()
        activity.type("artist@example.com", "wrong-pass")
        val connect = activity.findViewById<View>(R.id.connectButton)
        connect.performClick()
        val email = activity.findViewById<EditText>(R.id.emailEditText)
        // A refused login puts an error on both fields and enables Connect again, and no token is
        // stored.
        waitFor("the field errors") { email.error != null }
        assertNotNull(activity.findViewById<EditText>(R.id.passwordEditText).error)
        waitFor("Connect enabled") { connect.isEnabled }
        assertTrue(preferences.getString("music_user_token", "").isNullOrEmpty())
    }

    @Test
    fun `the version label opens the settings link`() {
        val activity = openMusicLogin()
        val version = activity.findViewById<TextView>(R.id.appVersion)
        // The label shows the app's version, so this expected string must follow the version.
        assertEquals("Version 2.3.0", version.text.toString())
        version.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("creators://creators.app.example/settings", intent.dataString)
    }
}
