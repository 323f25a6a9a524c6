/*
 * Resolves the app's deep links through Robolectric's package manager, which reads the manifest's
 * intent filters, and checks the class name of each link's target activity. The register link
 * points outside the app, so the test installs a browser activity that accepts https VIEW intents
 * and expects that browser to be chosen. Koin's global context is stopped after each test.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's links resolve through the manifest to their screens; the register link to a browser. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun appLinksOpenTheirActivitiesAndTheRegisterLinkABrowser() {
        val links = DeepLinkUrls(app)
        val screens = mapOf(
            links.homeUrl to "com.garlemex.creators.features.startup.StartupActivity",
            links.settingsUrl to "com.garlemex.creators.features.settings.SettingsActivity",
            links.shareUrl to "com.garlemex.creators.features.bottomsheet.share.ShareMenuContainerActivity",
            links.debugMenuUrl to "com.garlemex.creators.features.debugmenu.DebugMenuActivity"
        )
        screens.forEach { (link, screen) ->
            assertEquals(link, screen, resolve(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        }

        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // The filter needs CATEGORY_DEFAULT, because an implicit intent resolves only to
        // activities whose filters carry that category.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        assertEquals(browser.className, resolve(DeepLinks.registerIntent))
    }

    /**
     * Returns null when no activity matches the intent.
     */
    private fun resolve(intent: Intent): String? = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
}
