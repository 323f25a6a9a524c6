/*
 * Drives the startup activity under Robolectric through the podcast login, signup and
 * password-reset screens against a local BackendServer. setUp starts the server and writes its
 * hosts into the default shared preferences before the activity is built. It then walks the
 * navigation graph from profile selection to the login fragment, so every test begins on login.
 * Each test types into fields and clicks, then uses waitFor to spin the main looper until the
 * backend's asynchronous answer appears as a destination, a field error or a started activity.
 * tearDown stops the server and Koin's global context between tests.
 */
package deezer.android.podcast.features.startup

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.garlemex.analytics.R
import com.garlemex.creators.features.startup.StartupActivity
import com.google.android.material.textfield.TextInputLayout
import deezer.android.podcast.features.content.PodcastContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A5-A7: the podcast login, the signup and the password reset, from the startup activity. */
@RunWith(RobolectricTestRunner::class)
class PodcastStartupScreensTest {

    /**
     * The server handle is shared by setUp, tearDown and the reset test, which reads the reset
     * requests the server recorded.
     */
    private lateinit var backend: BackendServer
    private lateinit var activity: StartupActivity
    private lateinit var navController: NavController

    @Before
    fun setUp() {
        backend = BackendServer.start()
        // This runs before buildActivity, so the preferences already hold the server's hosts when
        // the activity is created.
        backend.storeHostsIn(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // single() throws if the activity holds no NavHostFragment or more than one.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        navController = host.navController
        // No stored account: the splash routes to the profile selection; pick podcast, Continue.
        waitFor { navController.currentDestination!!.id.takeIf { it == R.id.profileSelectionFragment } }
        view<View>(R.id.podcastProfileUserButton).performClick()
        view<View>(R.id.continueButton).performClick()
        // idle() runs the main-looper work queued by the Continue click, so the navigation has
        // happened before the destination is asserted.
        idle()
        assertEquals(R.id.loginFragment, navController.currentDestination!!.id)
    }

    @After
    fun tearDown() {
        backend.stop()
        GlobalContext.stopKoin()
    }

    @Test
    fun podcastAccountLogsInAndOpensThePodcastContent() {
        // The connect button is enabled only once both email and password hold text, as the two
        // asserts around the password check.
        val connect = view<TextView>(R.id.connectButton)
        type(R.id.emailEditText, "podcaster@example.com")
        assertFalse(connect.isEnabled)
        type(R.id.passwordEditText, "podcast-pass-1")
        assertTrue(connect.isEnabled)

        connect.performClick()

        // nextStartedActivity stays null until the login answer arrives and the next activity is
        // started; reading it also removes that intent from the queue.
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PodcastContentActivity::class.java.name, next.component!!.className)
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // A successful podcast login persists the email under podcast_user_email.
        assertEquals("podcaster@example.com", preferences.getString("podcast_user_email", null))
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorOnTheFields() {
        // Tapping the version label starts a VIEW intent on the settings link. Reading it here
        // empties the started-activity queue, so the final assertNull sees only what the failed
        // login started.
        view<TextView>(R.id.appVersion).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, settings.action)
        assertEquals("creators://creators.app.example/settings", settings.dataString)

        type(R.id.emailEditText, "podcaster@example.com")
        type(R.id.passwordEditText, "wrong-pass")

        // IME_ACTION_GO on the password field submits the form just as the connect button does.
        view<EditText>(R.id.passwordEditText).onEditorAction(EditorInfo.IME_ACTION_GO)

        // The password error is awaited because the refusal sets errors on both fields, and both
        // are asserted next.
        waitFor { view<EditText>(R.id.passwordEditText).error }
        assertEquals(activity.getString(R.string.login_error_email), view<EditText>(R.id.emailEditText).error)
        assertEquals(activity.getString(R.string.login_error_password), view<EditText>(R.id.passwordEditText).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signupWithANewEmailCreatesTheAccountAndReturnsToLogin() {
        view<TextView>(R.id.signupButton).performClick()
        idle()
        assertEquals(R.id.signupFragment, navController.currentDestination!!.id)
        // The signup form's button reuses the id signupButton, so the same lookup now resolves to
        // the signup form's button.
        val signup = view<TextView>(R.id.signupButton)
        type(R.id.nameEditText, "New Podcaster")
        type(R.id.emailEditText, "new.podcaster@example.com")
        assertFalse(signup.isEnabled)
        type(R.id.passwordEditText, "new-pass-1")
        assertTrue(signup.isEnabled)

        signup.performClick()

        // A successful signup navigates back to login; if it never does, the waitFor timeout fails
        // the test.
        waitFor { navController.currentDestination!!.id.takeIf { it == R.id.loginFragment } }
    }

    @Test
    fun signupWithATakenEmailShowsTheServerErrorOnTheEmailUntilEdited() {
        view<TextView>(R.id.signupButton).performClick()
        idle()
        type(R.id.nameEditText, "Someone")
        type(R.id.emailEditText, "podcaster@example.com")
        type(R.id.passwordEditText, "some-pass")

        // The email is the account the login test signs in with, so the server rejects it as
        // already taken.
        view<TextView>(R.id.signupButton).performClick()

        val emailLayout = view<TextInputLayout>(R.id.emailEditLayout)
        // Here the server message lands on the TextInputLayout, not on the EditText as in the
        // login error test.
        assertEquals("This email is already used", waitFor { emailLayout.error }.toString())
        assertNull(view<TextInputLayout>(R.id.nameEditLayout).error)
        assertEquals(R.id.signupFragment, navController.currentDestination!!.id)

        // Editing the email clears the layout error at once, with no server round trip in between.
        type(R.id.emailEditText, "someone@example.com")
        assertNull(emailLayout.error)
    }

    @Test
    fun resetWithAKnownEmailOpensTheConfirmationNamingItAndUpReturnsToLogin() {
        view<TextView>(R.id.resetPassword).performClick()
        idle()
        val send = view<TextView>(R.id.sendButton)
        assertFalse(send.isEnabled)
        type(R.id.emailEditText, "podcaster@example.com")
        assertTrue(send.isEnabled)

        send.performClick()

        // The confirmation screen replaces the reset form only after the server accepts the email.
        waitFor { navController.currentDestination!!.id.takeIf { it == R.id.resetPasswordConfirmationFragment } }
        idle()
        assertEquals(
            activity.getString(R.string.confirmationmessage_text_wesentlinktoXemailtoreset_analytics, "podcaster@example.com"),
            view<TextView>(R.id.descriptionView).text.toString()
        )
        // The server records each accepted reset email, and here there is exactly one.
        assertEquals(listOf("podcaster@example.com"), backend.resetRequests())

        // Clicking android.R.id.home acts as the toolbar Up button, which returns past the reset
        // screens to login.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertEquals(R.id.loginFragment, navController.currentDestination!!.id)
    }

    @Test
    fun resetWithAnEmptyOrUnknownEmailShowsTheErrorOnTheField() {
        view<TextView>(R.id.resetPassword).performClick()
        idle()
        val emailLayout = view<TextInputLayout>(R.id.emailEditLayout)

        // Blank is sent (the button needs any text) and refused by the server as a missing email.
        type(R.id.emailEditText, "  ")
        view<TextView>(R.id.sendButton).performClick()
        assertEquals("This field is required", waitFor { emailLayout.error }.toString())

        type(R.id.emailEditText, "nobody@example.com")
        // Typing new text clears the previous server error before anything is sent.
        assertNull(emailLayout.error)
        view<TextView>(R.id.sendButton).performClick()
        assertEquals("No account with this email", waitFor { emailLayout.error }.toString())
        assertEquals(R.id.resetPasswordFragment, navController.currentDestination!!.id)
        // Neither the blank nor the unknown email is recorded as a reset request.
        assertTrue(backend.resetRequests().isEmpty())
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with a
     * ClassCastException at the caller.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun type(id: Int, text: String) {
        // setText fires the field's text watchers, and idle runs whatever they posted, such as
        // enabling buttons or clearing errors.
        view<EditText>(id).setText(text)
        idle()
    }

    /**
     * Robolectric's paused main looper runs queued tasks only when asked; idle runs every task
     * that is due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while the backend answers, until [value] gives non-null (10 s at most). */
    private fun <T> waitFor(value: () -> T?): T {
        // For example, a start at 1,000 ms gives a deadline of 11,000 ms; the check fails once the
        // clock reaches it.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // The short sleep gives the server thread time to answer before the looper is run
            // again.
            Thread.sleep(20)
        }
    }
}
