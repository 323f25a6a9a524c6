/*
 * Tests the podcast home activity under Robolectric with a podcast account logged in against a
 * local backend server. homeOf writes a podcast as JSON to the selected-podcast preference before
 * building the activity. tab and webViewOf reach the shown tab's WebView, whose shadow records
 * loaded URLs and evaluated JavaScript. Tests call the tab view model's bridge methods from a
 * separate thread, as a page would. They then wait for the effects that reach the main thread:
 * token hand-off, logout, sharing and view states.
 */
package deezer.android.podcast.features.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.BackendServer
import com.garlemex.analytics.R
import com.garlemex.creators.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import deezer.android.podcast.features.podcastselection.PodcastSelectionActivity
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AuthRepository
import unnamed.AuthenticationType
import unnamed.DeepLinkUrls
import unnamed.Podcast
import unnamed.PodcastContentFragment
import unnamed.StorePodcastAction

/** The podcast home and its web tabs, on a stand-in podcast account. */
@RunWith(RobolectricTestRunner::class)
class PodcastHomeTest {

    private val app = RuntimeEnvironment.getApplication()
    @Suppress("DEPRECATION")
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Field initializers run in declaration order for each test's instance. The preferences come
     * first, then the server writes its hosts into them, and the login in init runs last, so it
     * reaches this server.
     */
    private val backend = BackendServer.start().also { it.storeHostsIn(preferences) }
    private val deepLinks = DeepLinkUrls(app)

    init {
        // The login finishes before any test body runs and stores the token that token() reads.
        GlobalContext.get().get<AuthRepository>()
            .login("podcaster@example.com", "podcast-pass-1", AuthenticationType.PODCAST).blockingGet()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        backend.stop()
    }


    /**
     * The !! fails at once if the login stored no token.
     */
    private fun token() = preferences.getString("podcast_user_token", null)!!

    private fun homeOf(podcastId: Long): ActivityController<PodcastContentActivity> {
        // commit writes synchronously, so the activity built next sees this podcast. Only the id
        // appears in the asserted URLs.
        preferences.edit().putString("KEY_SELECTED_PODCAST", Gson().toJson(Podcast(podcastId, "Example Talks", null))).commit()
        return Robolectric.buildActivity(PodcastContentActivity::class.java).setup()
    }

    private fun openHomeOf(podcastId: Long) = homeOf(podcastId).get()

    private fun tab(activity: PodcastContentActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.content_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as PodcastContentFragment

    private fun webViewOf(fragment: PodcastContentFragment) = fragment.requireView().findViewById<WebView>(R.id.webView)

    @Test
    fun opensThePodcastSelectionWhenNoneIsStoredThenLoadsThePickedPodcast() {
        val activity = Robolectric.buildActivity(PodcastContentActivity::class.java).setup().get()
        // With no stored podcast, the home starts the selection for result.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val selection = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PodcastSelectionActivity::class.java.name, selection.intent.component!!.className)
        // The request code is asserted as a fixed hex value, so it must match what the home
        // passes.
        assertEquals(0x1AD6, selection.requestCode)

        // The picker stores the picked podcast (its store action), then returns.
        StorePodcastAction(3, GlobalContext.get().get(), Podcast(202, "The Placeholder Hour", null)).run()
        // After a RESULT_FIRST_USER result, the home loads the stored podcast and does not start
        // the picker again.
        shadowOf(activity).receiveResult(selection.intent, Activity.RESULT_FIRST_USER, null)
        val webView = webViewOf(tab(activity))
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://${backend.host()}/podcast/202/analytics?token=${token()}", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // The welcome screen's OK finishes the home.
        shadowOf(activity).receiveResult(selection.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showsBothTabsOfTheStoredPodcastWithTheTokenAndOpensSettings() {
        val activity = openHomeOf(201)
        val analytics = tab(activity)
        waitFor { shadowOf(webViewOf(analytics)).lastLoadedUrl != null }
        assertEquals("https://${backend.host()}/podcast/201/analytics?token=${token()}", shadowOf(webViewOf(analytics)).lastLoadedUrl)
        // After loading the page, the tab hands the token to it with evaluateJavascript, and this
        // call is the last script run.
        assertEquals("tokenChanged(\"${token()}\", true);", shadowOf(webViewOf(analytics)).lastEvaluatedJavascript)

        activity.findViewById<BottomNavigationView>(R.id.bottomView).selectedItemId = R.id.audienceFragment
        val audience = tab(activity)
        waitFor { shadowOf(webViewOf(audience)).lastLoadedUrl != null }
        assertEquals("https://${backend.host()}/podcast/201/audience?token=${token()}", shadowOf(webViewOf(audience)).lastLoadedUrl)
        // Switching tabs hides the previous fragment rather than removing it.
        assertTrue(analytics.isHidden)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        shadowOf(activity).clickMenuItem(R.id.settings)
        assertEquals(deepLinks.settingsUrl, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun afterTheHomeIsRecreatedAPickedPodcastLoadsTheTabOnce() {
        val controller = homeOf(201)
        // As on a rotation: new fragments and views, the same tab view model.
        controller.recreate()
        val bridge = tab(controller.get()).viewModel
        var loads = 0
        // LiveData sends its current value to a new observer at once, so the count is reset after
        // registering.
        bridge.tokenState.observeForever { loads++ }
        loads = 0

        StorePodcastAction(3, GlobalContext.get().get(), Podcast(202, "The Placeholder Hour", null)).run()
        waitFor { loads > 0 }
        // The sleep and idle give any second emission time to arrive before the test asserts
        // exactly one.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loads)
    }

    @Test
    fun refreshTokenLogsInAgainAndARefusedLoginClearsTheSessionAndGoesHome() {
        val activity = openHomeOf(201)
        val webView = webViewOf(tab(activity))
        val bridge = tab(activity).viewModel
        waitFor { shadowOf(webView).lastLoadedUrl != null }

        // The bridge runs on a background thread that is joined here. Its new token reaches the
        // page as a token(...) script.
        thread { bridge.refreshToken() }.join()
        waitFor { shadowOf(webView).lastEvaluatedJavascript.startsWith("token(") }
        assertEquals("token(\"${token()}\");", shadowOf(webView).lastEvaluatedJavascript)

        // With a wrong stored password the next refresh's login fails. That clears the stored
        // email and the selected podcast and starts the home link in a new, cleared task.
        preferences.edit().putString("podcast_user_password", "wrong").commit()
        thread { bridge.refreshToken() }.join()
        waitFor { activity.isFinishing }
        assertNull(preferences.getString("podcast_user_email", null))
        assertNull(preferences.getString("KEY_SELECTED_PODCAST", null))
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(deepLinks.homeUrl, home.dataString)
        // The flags are compared exactly, so adding any other flag to this intent breaks the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
    }

    @Test
    fun shareOpensTheShareSheetLinkWithTheSharedData() {
        val activity = openHomeOf(201)
        val bridge = tab(activity).viewModel
        thread {
            // The home answers the share call with a view intent on the share deep link, with the
            // payload under SHARE_DATA_EXTRA_KEY.
            bridge.share("{\"type\":\"achievement\",\"fallback\":\"Example Talks\",\"text\":\"Example Talks on analytics\"," +
                "\"data\":{\"title\":\"Example Talks\",\"subtitle\":\"analytics\",\"picture\":\"https://p/1.png\"," +
                "\"picture_subtitle\":\"Example Talks\",\"url\":\"https://u/201\",\"colors\":[\"#3f51b5\",\"#ff4081\"],\"text_color\":\"#ffffff\"}}")
        }.join()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, share.action)
        assertEquals(deepLinks.shareUrl, share.dataString)
        assertTrue(share.hasExtra("SHARE_DATA_EXTRA_KEY"))
    }

    @Test
    fun updateViewStateShowsLoadingThenTheErrorWithRetryThenThePage() {
        val activity = openHomeOf(201)
        val view = tab(activity).requireView()
        val bridge = tab(activity).viewModel
        val loading = view.findViewById<View>(R.id.loadingView)
        val error = view.findViewById<View>(R.id.errorView)
        val webView = view.findViewById<View>(R.id.webView)

        // The page calls the bridge on its own thread: the states are posted to the main thread.
        thread { bridge.updateViewState("{\"state\":\"loading\"}") }.join()
        waitFor { loading.visibility == View.VISIBLE }
        // While loading, both the error view and the WebView are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(error.visibility, webView.visibility))

        thread { bridge.updateViewState("{\"state\":\"error\",\"error\":\"unauthorized\"}") }.join()
        waitFor { error.visibility == View.VISIBLE }
        val retry = error.findViewById<TextView>(R.id.error_button)
        assertEquals("Retry", retry.text.toString())
        // Retry shows the loading view again.
        retry.performClick()
        waitFor { loading.visibility == View.VISIBLE }

        thread { bridge.updateViewState("{\"state\":\"success\"}") }.join()
        waitFor { webView.visibility == View.VISIBLE }
        // Success leaves only the WebView visible.
        assertEquals(listOf(View.GONE, View.GONE), listOf(loading.visibility, error.visibility))
    }
}
