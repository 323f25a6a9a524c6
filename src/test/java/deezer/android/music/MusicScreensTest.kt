/*
 * Drives the music screens under Robolectric against a local backend server. Each test logs a
 * music account in first, then writes or reads the selected artist and release in the default
 * shared preferences, builds the real activities and waits on the main looper for asynchronous
 * results. The home reads the stored selection and opens the selection activity for result when
 * nothing is stored. Otherwise it loads one web page per bottom tab, with the session token in the
 * query. The helpers shorten the fragment and view lookups, so each test reads as a user path.
 */
package deezer.android.music

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garlemex.analytics.R
import deezer.android.music.features.content.MusicContentActivity
import deezer.android.music.features.musicselection.MusicSelectionActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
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
import unnamed.MusicContentFragment

/**
 * Through the app as it runs: the music home, its web tabs, the deep link and the two
 * pickers, with the stand-in's music account (artists 101 and 102) logged in.
 */
@RunWith(RobolectricTestRunner::class)
class MusicScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var preferences: SharedPreferences
    private lateinit var token: String

    @Before
    fun logIn() {
        // The server starts and writes its hosts to preferences before the login, so the login
        // below reaches this server.
        backend = BackendServer.start()
        @Suppress("DEPRECATION")
        preferences = PreferenceManager.getDefaultSharedPreferences(app)
        backend.storeHostsIn(preferences)
        // blockingGet waits for the login, so every test starts with this token. pageUrl then
        // expects the same token in each loaded URL.
        token = GlobalContext.get().get<AuthRepository>()
            .login("artist@example.com", "music-pass-1", AuthenticationType.MUSIC).blockingGet()
    }

    @After
    fun tearDown() {
        backend.stop()
        // Koin is global to the process, so it is stopped here and the next test's application can
        // start it again.
        GlobalContext.stopKoin()
    }

    /**
     * Polls up to 200 times. It drains the main looper before each check and sleeps 25 ms after a
     * miss, which gives background work about 5 seconds in all. After that the test fails with the
     * given description.
     */
    private fun await(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("never: $what")
    }

    /**
     * commit writes synchronously, so an activity built right after reads this selection. Both
     * values are JSON strings, as the tests pass them.
     */
    private fun select(artist: String, release: String) = preferences.edit()
        .putString("KEY_SELECTED_ARTIST", artist).putString("KEY_SELECTED_ARTIST_RELEASE", release).commit()

    /**
     * Takes the first "id" number from the stored JSON; for example, {"id":102,...} gives "102".
     * When nothing matches, the result is null, and the equality assertion fails instead of
     * throwing.
     */
    private fun storedArtistId() = Regex("\"id\":(\\d+)").find(preferences.getString("KEY_SELECTED_ARTIST", "")!!)?.groupValues?.get(1)

    private fun storedReleaseId() = Regex("\"id\":(\\d+)").find(preferences.getString("KEY_SELECTED_ARTIST_RELEASE", "")!!)?.groupValues?.get(1)

    /**
     * Builds the exact URL a tab must load. For example, artist 101, release 1001 and page
     * analytics give the path music/artist/101/release/1001/analytics under the backend host, with
     * the token as the query.
     */
    private fun pageUrl(artist: Int, release: Int, page: String) =
        "https://${backend.host()}/music/artist/$artist/release/$release/$page?token=$token"

    /**
     * The shown tab is the nav host's primary navigation fragment. The cast throws if the current
     * destination is not a MusicContentFragment.
     */
    private fun tab(activity: MusicContentActivity): MusicContentFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as MusicContentFragment
    }

    /**
     * Robolectric's WebView shadow records each load instead of fetching it. requireView throws
     * while the tab has no view.
     */
    private fun loadedUrl(fragment: Fragment) = shadowOf(fragment.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /**
     * Reads only the rows the RecyclerView has laid out as children, not the adapter's full data.
     */
    private fun shownTexts(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cellText).text.toString() }

    /**
     * The extra chooses the list the selection activity shows: these tests pass 0 for artists and
     * 1 for releases.
     */
    private fun picker(type: Int) = Robolectric.buildActivity(
        MusicSelectionActivity::class.java,
        Intent(app, MusicSelectionActivity::class.java).putExtra("KEY_MUSIC_SELECTION_TYPE_EXTRA", type)
    ).setup().get()

    @Test
    fun homeWithNothingStoredOpensTheArtistPicker() {
        val home = Robolectric.buildActivity(MusicContentActivity::class.java).setup().get()
        // peek leaves the intent queued, so the next line can take it.
        await("the artist picker") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(MusicSelectionActivity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.intent.getIntExtra("KEY_MUSIC_SELECTION_TYPE_EXTRA", -1))
        // The request code is asserted as a fixed number, so a change in the activity breaks this
        // test.
        assertEquals(6135, started.requestCode)
    }

    @Test
    fun artistPickerListsTheAccountsArtistsSearchesAndStoresThePickWithItsFirstRelease() {
        val picker = picker(0)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        await("the artists") { shownTexts(list).size == 2 }
        assertEquals(listOf("The Example Quartet", "Ada and the Placeholders"), shownTexts(list))

        picker.findViewById<TextView>(R.id.artistsEditText).text = "placeholder"
        // Typing does not filter at once. The main looper's clock moves 300 ms ahead so that work
        // posted with a delay runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        await("the search") { shownTexts(list) == listOf("Ada and the Placeholders") }

        // After the search only one row remains, so child 0 is artist 102. The stored release 1003
        // is that artist's first release from the server.
        list.getChildAt(0).performClick()
        await("the pick") { picker.isFinishing }
        // A result code of 1 equals Activity.RESULT_FIRST_USER.
        assertEquals(1, shadowOf(picker).resultCode)
        assertEquals("102", storedArtistId())
        assertEquals("1003", storedReleaseId())
    }

    @Test
    fun artistPickerBackAsksAndItsOkLeavesWithoutAPick() {
        val picker = picker(0)
        picker.onBackPressedDispatcher.onBackPressed()
        // Back does not leave at once: it shows an AlertDialog, and only its positive button
        // finishes the picker with RESULT_CANCELED.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
    }

    @Test
    fun homeShowsTheStoredReleaseAndItsTabsLoadTheirPagesWithTheToken() {
        select("""{"id":101,"name":"The Example Quartet","picture":"p"}""", """{"id":1001,"title":"First Light","cover":"c"}""")
        val home = Robolectric.buildActivity(MusicContentActivity::class.java).setup().get()
        // Analytics is the tab shown first, and its title comes from the stored release.
        await("the analytics page") { loadedUrl(tab(home)) == pageUrl(101, 1001, "analytics") }
        assertEquals("First Light", home.findViewById<TextView>(R.id.media_name).text.toString())

        // Setting selectedItemId switches tabs the way a tap does, so tab() then returns the
        // audience fragment.
        home.binding.navigationBar.selectedItemId = R.id.audienceFragment
        await("the audience page") { loadedUrl(tab(home)) == pageUrl(101, 1001, "audience") }

        // The page reports an error: the placeholder's Retry loads the page again, which may fail again.
        val audience = tab(home)
        val placeholder = audience.requireView().findViewById<View>(R.id.errorPlaceHolder)
        // The state JSON has the shape the page sends, and an error state shows the placeholder.
        audience.provideViewModel().updateViewState("""{"state":"error","error":"not_found"}""")
        await("the error") { placeholder.visibility == View.VISIBLE }
        audience.requireView().findViewById<View>(R.id.error_button).performClick()
        // Retry hides the placeholder at once, before any reload result arrives.
        assertEquals(View.GONE, placeholder.visibility)
        audience.provideViewModel().updateViewState("""{"state":"error","error":"not_found"}""")
        await("the error again") { placeholder.visibility == View.VISIBLE }

        shadowOf(home).clickMenuItem(R.id.settings)
        // The settings menu item starts a view intent on the settings deep link.
        assertEquals("creators://creators.app.example/settings", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun releasePickerListsTheArtistsReleasesAndItsPickReloadsTheHome() {
        select("""{"id":101,"name":"The Example Quartet","picture":"p"}""", """{"id":1001,"title":"First Light","cover":"c"}""")
        val home = Robolectric.buildActivity(MusicContentActivity::class.java).setup().get()
        await("the release") { home.binding.subheader.visibility == View.VISIBLE }
        home.binding.subheader.performClick()
        // Tapping the subheader starts the picker for result. Its intent is kept here so the
        // result can be fed back below.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(1, started.intent.getIntExtra("KEY_MUSIC_SELECTION_TYPE_EXTRA", -1))

        // Robolectric does not launch the started activity, so the picker is built separately with
        // the same type.
        val picker = picker(1)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        await("the releases") { shownTexts(list).size == 2 }
        assertEquals("The Example Quartet", picker.findViewById<TextView>(R.id.media_name).text.toString())
        // Child 1 is the artist's second release, which is stored as 1002.
        list.getChildAt(1).performClick()
        await("the pick") { picker.isFinishing }
        assertEquals("1002", storedReleaseId())

        // receiveResult passes the picker's result code back to the home, which then loads the
        // newly stored release.
        shadowOf(home).receiveResult(started.intent, shadowOf(picker).resultCode, null)
        await("the new release's page") { loadedUrl(tab(home)) == pageUrl(101, 1002, "analytics") }
    }

    @Test
    fun deepLinkOpensTheHomeOnItsReleaseAndAnUnknownArtistKeepsTheStoredContent() {
        // A deep link with artist and release ids takes priority over the stored selection, and it
        // is written to preferences.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://creators.app.example/music/artist/102/release/1003"))
        val home = Robolectric.buildActivity(MusicContentActivity::class.java, link).setup().get()
        await("the linked page") { loadedUrl(tab(home)) == pageUrl(102, 1003, "analytics") }
        assertEquals("102", storedArtistId())
        assertEquals("1003", storedReleaseId())

        // The account has no artist 999, so the home keeps the selection the previous link stored.
        val unknown = Intent(Intent.ACTION_VIEW, Uri.parse("creators://analytics.app.example/music/artist/999/release/1"))
        val other = Robolectric.buildActivity(MusicContentActivity::class.java, unknown).setup().get()
        await("the stored page") { loadedUrl(tab(other)) == pageUrl(102, 1003, "analytics") }
        // Sleeping and idling again gives any late load time to run. The assertions that follow
        // show the stored selection was not replaced afterward.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("102", storedArtistId())
        assertEquals(pageUrl(102, 1003, "analytics"), loadedUrl(tab(other)))
    }
}
