/*
 * Opens the settings screen through its deep link, resolved by the manifest. It checks the row
 * titles, the version label, the browser intents started by the legal rows and that the home menu
 * item finishes the activity. A second test seeds stored music credentials, clicks disconnect and
 * waits for the restart intent. It then checks which keys were removed and that the intent clears
 * the task and resolves to StartupActivity.
 */
package com.garlemex.creators.features.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.TextView
import com.garlemex.analytics.R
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
import unnamed.DeepLinkUrls

/** The settings screen, opened from its deep link through the manifest. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun settingsLinkShowsTheRowsWhoseLegalLinksOpenInTheBrowser() {
        val activity = openSettings()
        val panel = activity.findViewById<ViewGroup>(R.id.settings_panel)
        // Rows are read in the panel's child order, so the titles must appear in exactly this
        // order.
        val rows = (0 until panel.childCount).map { panel.getChildAt(it) }
        assertEquals(listOf("Terms of use", "GDPR", "Version"),
            rows.map { it.findViewById<TextView>(R.id.settings_cell_title).text.toString() })
        // The third row's end label shows the version.
        assertEquals("2.3.0", rows[2].findViewById<TextView>(R.id.settings_cell_endlabel).text.toString())

        rows[0].performClick()
        // nextStartedActivity consumes the intent, so the read after the second click sees only
        // the privacy-policy link.
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://statics.legal.example/legal/termsconditions", terms.dataString)
        rows[1].performClick()
        assertEquals("https://statics.legal.example/legal/privacypolicy", shadowOf(app).nextStartedActivity.dataString)

        // The toolbar's home item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disconnectForgetsTheStoredAccountAndOpensHome() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // Credentials are committed before the activity is built, so the disconnect has stored
        // data to clear.
        preferences.edit().putString("music_user_email", "artist@example.com")
            .putString("music_user_password", "music-pass-1").putString("music_user_token", "token").commit()
        val activity = openSettings()

        activity.findViewById<TextView>(R.id.settings_disconnect).performClick()
        var home: Intent? = null
        val deadline = System.currentTimeMillis() + 5000
        // Disconnect may finish off the main thread, so the loop idles and polls for up to five
        // seconds; if nothing starts, home stays null and the !! below fails.
        while (home == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            home = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }

        // Only the email and token keys are checked; the password's removal is not asserted.
        assertFalse(preferences.contains("music_user_email"))
        assertFalse(preferences.contains("music_user_token"))
        // Masking ignores any other flags but requires both NEW_TASK and CLEAR_TASK, so the
        // restart replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            home!!.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertEquals("com.garlemex.creators.features.startup.StartupActivity",
            app.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
    }

    private fun openSettings(): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkUrls(app).settingsUrl))
        // Loading the class named by the resolved activity ties the test to the manifest's intent
        // filter for the settings link.
        val type = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(type.asSubclass(Activity::class.java), intent).setup().get()
    }
}
