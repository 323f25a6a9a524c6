/*
 * Opens the debug menu through its deep link and checks that its four host fields show the stored
 * hosts. It then edits the music host and commits it with the IME Done action. Finally it proves
 * the next music client uses the new host: a login through the Koin AuthRepository succeeds
 * against BackendServer. tearDown stops Koin and the server so every test starts both afresh.
 */
package com.garlemex.creators.features.debugmenu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.BackendServer
import com.garlemex.analytics.R
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AuthRepository
import unnamed.AuthenticationType
import unnamed.DeepLinkUrls

/** The debug menu, opened from its deep link, edits the hosts the API clients call. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started once per test instance, since JUnit creates a new instance for each test; tearDown
     * stops it.
     */
    private val backend = BackendServer.start()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        backend.stop()
    }

    @Test
    fun debugMenuShowsTheStoredHostsAndDoneStoresTheOneTheNextClientCalls() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // Stores BackendServer's host under the app's host keys. The music key is then overwritten
        // with a .invalid name, which does not resolve, so the later login only succeeds if the
        // edit is stored and used.
        backend.storeHostsIn(preferences)
        preferences.edit().putString("music_api_url_key", "unreachable.invalid").commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkUrls(app).debugMenuUrl))
        // Resolving through the manifest makes the test fail if the debug link's intent filter
        // moves to another activity.
        val type = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(type.asSubclass(Activity::class.java), intent).setup().get()
        val fields = listOf(R.id.musicApiUrlEditText, R.id.musicWebviewUrlEditText,
            R.id.podcastApiUrlEditText, R.id.podcastWebviewUrlEditText).map { activity.findViewById<TextView>(it) }
        // The fields fill in asynchronously; settle does not fail on timeout, so the assertion
        // below catches fields that never fill.
        settle { fields.all { it.text.isNotEmpty() } }
        assertEquals(listOf("unreachable.invalid", backend.host(), backend.host(), backend.host()),
            fields.map { it.text.toString() })

        fields[0].text = backend.host()
        // The Done action is what triggers the save; typing alone stores nothing.
        fields[0].onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle { texts(activity.window.decorView).contains("Change saved") }
        // Repeats the settle condition as an assertion, because settle returns silently at its
        // deadline.
        assertTrue(texts(activity.window.decorView).contains("Change saved"))
        assertEquals(backend.host(), preferences.getString("music_api_url_key", null))

        // The music clients are made now, from the host just stored: the login reaches the stand-in.
        val token = GlobalContext.get().get<AuthRepository>()
            .login("artist@example.com", "music-pass-1", AuthenticationType.MUSIC)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(token.isNotEmpty())
    }

    /**
     * Polls for up to five seconds, idling the main looper between checks; it only waits, and
     * callers assert afterwards.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
