/*
 * Tests the podcast selection activity under Robolectric: the picker list, search, back, load
 * errors, and the welcome and claim screens inside its navigation host. Each instance starts a
 * local backend server and writes its hosts to preferences. It also logs a podcast account in
 * before the test body runs. openPicker waits until the account's two podcasts and the New podcast
 * cell are shown. openWelcome and openClaim reach the later screens by clicking through, so each
 * one depends on the step before it.
 */
package deezer.android.podcast.features.podcastselection

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garlemex.analytics.R
import com.garlemex.creators.testing.waitFor
import com.google.gson.Gson
import deezer.android.podcast.features.podcastselection.claim.ClaimPodcastFragment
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
import org.robolectric.shadows.ShadowDialog
import unnamed.AuthRepository
import unnamed.AuthenticationType
import unnamed.DeepLinkUrls
import unnamed.Podcast

/** The podcast picker, the welcome screen and the claim screen. */
@RunWith(RobolectricTestRunner::class)
class PodcastSelectionTest {

    private val app = RuntimeEnvironment.getApplication()
    @Suppress("DEPRECATION")
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    private val backend = BackendServer.start().also { it.storeHostsIn(preferences) }

    init {
        GlobalContext.get().get<AuthRepository>()
            .login("podcaster@example.com", "podcast-pass-1", AuthenticationType.PODCAST).blockingGet()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        backend.stop()
    }


    /**
     * Reads only the rows the RecyclerView has laid out as children.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.cellText).text.toString() }

    /**
     * The nav controller comes from the nav host's first child fragment and is used to read the
     * current destination.
     */
    private fun PodcastSelectionActivity.navController() = NavHostFragment.findNavController(
        supportFragmentManager.findFragmentById(R.id.podcast_selection_nav_host_fragment)!!.childFragmentManager.fragments.first()
    )

    private fun openPicker(): PodcastSelectionActivity {
        val activity = Robolectric.buildActivity(PodcastSelectionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The last row, New podcast, is the cell that leads to the welcome screen.
        waitFor { list.rows() == listOf("Example Talks", "The Placeholder Hour", "New podcast") }
        return activity
    }

    @Test
    fun listsTheAccountsPodcastsNarrowsThemBySearchAndStoresThePickedOne() {
        val activity = openPicker()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        activity.findViewById<EditText>(R.id.searchEditText).apply {
            setText("hour")
            // The query is applied when the editor's search action is sent.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The New podcast cell stays at the end of the filtered rows.
        waitFor { list.rows() == listOf("The Placeholder Hour", "New podcast") }

        list.getChildAt(0).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        // The pick is stored as JSON, and decoding it into Podcast gives id 202.
        assertEquals(202L, Gson().fromJson(preferences.getString("KEY_SELECTED_PODCAST", null), Podcast::class.java).id)
    }

    @Test
    fun backAsksToPickWithoutASelectionAndReturnsWithOne() {
        val activity = openPicker()
        // Without a stored selection, back shows a dialog instead of leaving.
        activity.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A podcast is stored before the second picker is built, so that picker starts with a
        // selection.
        preferences.edit().putString("KEY_SELECTED_PODCAST", Gson().toJson(Podcast(201, "Example Talks", null))).commit()
        val withSelection = openPicker()
        // The stored podcast heads the list.
        waitFor { withSelection.findViewById<TextView>(R.id.media_name)?.text?.toString() == "Example Talks" }
        withSelection.onBackPressed()
        // With a selection, back finishes the picker with RESULT_CANCELED.
        waitFor { withSelection.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(withSelection).resultCode)
    }

    @Test
    fun aRefusedLoadShowsTheErrorAndItsRetryShowsTheSearchFieldAndThePodcasts() {
        val token = preferences.getString("podcast_user_token", null)
        // The server refuses this token, so the first load fails and shows errorView.
        preferences.edit().putString("podcast_user_token", "expired").commit()
        val activity = Robolectric.buildActivity(PodcastSelectionActivity::class.java).setup().get()
        val error = activity.findViewById<View>(R.id.errorView)
        waitFor { error.isShown }

        // The real token is restored before Retry, so the reload succeeds and shows the list
        // together with the search field.
        preferences.edit().putString("podcast_user_token", token).commit()
        error.findViewById<View>(R.id.error_button).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.isShown && list.rows() == listOf("Example Talks", "The Placeholder Hour", "New podcast") }
        assertTrue(activity.findViewById<View>(R.id.searchEditText).isShown)
        assertTrue(!error.isShown)
    }

    /** The welcome screen, opened by the picker's "new podcast" cell. */
    private fun openWelcome(activity: PodcastSelectionActivity) {
        // Child 2 is the New podcast cell, following openPicker's three rows.
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(2).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.welcomeFragment }
    }

    /** The claim screen, opened by the welcome screen's add-podcast button. */
    private fun openClaim(activity: PodcastSelectionActivity): ClaimPodcastFragment {
        openWelcome(activity)
        activity.findViewById<TextView>(R.id.add_podcast_button).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.claimFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.podcast_selection_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ClaimPodcastFragment
    }

    @Test
    fun theNewPodcastCellLeadsThroughWelcomeToTheClaimPageWithTheTokenAndItsCloseScreenReturnsHome() {
        val activity = openPicker()
        val claim = openClaim(activity)
        val webView = claim.requireView().findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val token = preferences.getString("podcast_user_token", null)
        // The claim page's URL carries the current token in its query.
        assertEquals("https://${backend.host()}/podcast/addpodcast?token=$token", shadowOf(webView).lastLoadedUrl)

        // The page closes the screen once the podcast is added: the app's home opens again.
        thread { claim.viewModel.closeScreen() }.join()
        waitFor { activity.isFinishing }
        assertEquals(DeepLinkUrls(app).homeUrl, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aRefusedLoginOnTheClaimPagesRefreshLogsOutAndReturnsHome() {
        val activity = openPicker()
        val claim = openClaim(activity)
        // The page's own login stores the account again when it succeeds, so it must be done first.
        waitFor { shadowOf(claim.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        preferences.edit().putString("podcast_user_password", "wrong").commit()

        // The wrong password makes the refresh's login fail, which clears the stored email and
        // starts the home link.
        thread { claim.viewModel.refreshToken() }.join()
        waitFor { activity.isFinishing }
        assertNull(preferences.getString("podcast_user_email", null))
        assertEquals(DeepLinkUrls(app).homeUrl, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun welcomeOpensSettingsAndItsBackReturnsOk() {
        val activity = openPicker()
        openWelcome(activity)

        shadowOf(activity).clickMenuItem(R.id.settings)
        // On the welcome screen, the settings menu item opens the settings deep link.
        assertEquals(DeepLinkUrls(app).settingsUrl, shadowOf(activity).nextStartedActivity.dataString)

        // Back from the welcome screen finishes the picker with RESULT_OK rather than
        // RESULT_CANCELED.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
