/*
 * Drives the share deep-link screen under Robolectric. Each test resolves the link through the
 * manifest, hands the activity a ShareContent parsed with the app's own Gson, reads the bottom
 * sheet's option texts, clicks one and checks the intent the activity starts for result. Fake apps
 * installed through the shadow package manager decide which options the sheet offers. The story
 * images are written off the main thread, so awaitStarted polls through awaitTrue and idles the
 * main looper between checks. tearDown stops Koin and clears FileProvider's static cache, so the
 * next test's Application and files directory start fresh.
 */
package com.garlemex.creators.features.bottomsheet.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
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
import org.robolectric.shadows.ShadowActivity
import unnamed.BottomSheetContextMenuFragment
import unnamed.DeepLinkUrls
import unnamed.ShareContent
import unnamed.ShareRequest
import unnamed.ShareTarget

/**
 * The share deep link, with a share payload as the podcast web bridge builds it, opens the
 * share sheet; its options make the story images and start the chosen target.
 */
@RunWith(RobolectricTestRunner::class)
class ShareMenuContainerActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The directory where the activity writes the story images; providerUri maps a name under
     * "stories/" to the content URI that should serve the file here.
     */
    private val stories = File(app.filesDir, "stories")
    /**
     * The url put into the payload; each expected tracked link is this url followed by a query
     * that differs per target.
     */
    private val link = "https://podcasts.example/podcast/201/analytics"

    @After
    fun tearDown() {
        // The Application started Koin when Robolectric created it, and each test gets a new
        // Application; leaving the global context running would make the next test's Koin start
        // fail.
        GlobalContext.stopKoin()
        // FileProvider caches each authority's roots statically, and every test has its own files
        // directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun instagramStoryWritesTheStoryImagesAndStartsTheStoryIntentWithTheTrackedLink() {
        installApp("com.instagram.android", "com.instagram.share.ADD_TO_STORY")
        val activity = openShareLink()
        // "Sharing options" is the sheet's title; the chooser in the next test carries the same
        // title.
        assertEquals(listOf("Sharing options", "Instagram story", "Other apps"), texts(sheetView(activity)))

        click(sheetView(activity), "Instagram story")
        // awaitStarted consumes the started intent, so a later peek sees nothing from this click.
        val story = awaitStarted(activity).intent

        assertEquals("com.instagram.share.ADD_TO_STORY", story.action)
        assertEquals("image/jpeg", story.type)
        // The background JPEG travels as the intent data with type image/jpeg, while the sticker
        // PNG goes in a separate extra.
        assertEquals(providerUri("story_background.jpg"), story.data)
        assertEquals(providerUri("story_sticker.png"), story.getParcelableExtra<Uri>("interactive_asset_uri"))
        // The story target gets website=1&stat=1, while the chooser text in the next test carries
        // website=9&stat=4; source_id and flags are the same in both, and flags=2 matches the 2
        // passed to ShareContent.
        assertEquals("$link?website=1&stat=1&source_id=201&flags=2", story.getStringExtra("content_url"))
        // Each URI must be backed by a non-empty file, and the provider's reported name and size
        // must match that file, so a receiving app reads exactly what was written.
        for (name in listOf("story_sticker.png", "story_background.jpg")) {
            val file = File(stories, name)
            assertTrue(file.length() > 0)
            // The !! fails the test if the provider cannot resolve the URI and returns no cursor.
            app.contentResolver.query(providerUri(name), null, null, null, null)!!.use {
                it.moveToFirst()
                assertEquals(name, it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
                assertEquals(file.length(), it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
            }
        }
    }

    @Test
    fun otherAppsStartsTheChooserWithTheStickerAndCaption() {
        installApp("org.example.messages", Intent.ACTION_SEND)
        val activity = openShareLink()
        // No story app is installed: only the other apps are offered.
        assertEquals(listOf("Sharing options", "Other apps"), texts(sheetView(activity)))

        click(sheetView(activity), "Other apps")
        val chooser = awaitStarted(activity).intent
        // The chooser wraps the real send intent in EXTRA_INTENT; the !! fails if it is missing.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Sharing options", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals("image/png", send.type)
        // Only the sticker PNG is streamed to other apps; the background image is not sent.
        assertEquals(providerUri("story_sticker.png"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The caption is the payload's "text" field, then a space, then the tracked link.
        assertEquals(
            "Morning Talks on analytics $link?website=9&stat=4&source_id=201&flags=2",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun anAbsentTargetShowsTheErrorSnackAndClosingTheSheetFinishes() {
        val activity = openShareLink()
        // single() fails unless the sheet holds exactly one child fragment; its arguments are what
        // the presenter reads when an option is chosen.
        val arguments = sheet(activity).childFragmentManager.fragments.single().arguments

        // Snapchat, the other story target, is not installed.
        activity.shareMenuPresenter.onShareMenuResult(2, activity, arguments)
        // The error text is searched in the whole activity window, not just the sheet's view.
        awaitTrue { "An error occurred" in texts(activity.window.decorView) }
        // Peeking without consuming proves that the failed target started nothing.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())

        // Cancelling the dialog stands for the user dismissing the sheet; the idle below delivers
        // the cancel callbacks that finish the activity.
        sheet(activity).dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFallbackPayloadCarriesNoData() {
        // Uses the Gson registered in Koin, so the app's own deserialisation rules for
        // ShareRequest are the ones tested.
        val response = GlobalContext.get().get<Gson>()
            .fromJson("""{"type":"text","fallback":"Listen now","text":null}""", ShareRequest::class.java)

        // A payload of type "text" maps to FALLBACK, and its null "text" leaves data null while
        // the fallback string survives.
        assertEquals(ShareTarget.FALLBACK, response.type)
        assertNull(response.data)
        assertEquals("Listen now", response.fallback)
    }

    /** Opens the share deep link as the podcast content screen does, its extra sent through a parcel. */
    private fun openShareLink(): ShareMenuContainerActivity {
        // The picture path comes from picture(), so the image load reads a real local file.
        val payload = """{"type":"achievement","fallback":"Morning Talks","text":"Morning Talks on analytics",
            "data":{"title":"Morning Talks","subtitle":"analytics","picture":"${picture()}",
            "picture_subtitle":"Morning Talks","url":"$link","colors":["#3f51b5","#ff4081"],"text_color":"#ffffff"}}"""
        // The parsed request is wrapped with the id "201" and the number 2; both reappear in the
        // expected links as source_id and flags.
        val shareData = ShareContent(GlobalContext.get().get<Gson>().fromJson(payload, ShareRequest::class.java), "201", 2)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkUrls(app).shareUrl)).putExtra("SHARE_DATA_EXTRA_KEY", shareData)
        // Fails if the manifest stops routing the share link to ShareMenuContainerActivity.
        assertEquals(ShareMenuContainerActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // Writing and reading the intent through a Parcel marshals ShareContent the way a real
        // delivery does, so a broken Parcelable shows up here.
        val parcel = Parcel.obtain()
        link.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel)
        // Without the test's class loader, extras holding app classes could not be unmarshalled
        // when the activity reads them.
        delivered.setExtrasClassLoader(javaClass.classLoader)
        parcel.recycle()
        val activity = Robolectric.buildActivity(ShareMenuContainerActivity::class.java, delivered).setup().get()
        // Runs the work posted during setup, such as showing the sheet, before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The achievement's picture, a local PNG for Glide to load. */
    private fun picture(): String {
        val file = File(app.cacheDir, "picture.png")
        // Writes a blank 64×64 ARGB image with the JVM's ImageIO, because the test runs on the JVM
        // rather than on a device.
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", file)
        return file.absolutePath
    }

    private fun installApp(packageName: String, action: String) {
        // The activity class name is derived from the package, so each fake app gets exactly one
        // handler component.
        val component = ComponentName(packageName, "$packageName.ShareActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            component,
            IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("image/*")
            }
        )
    }

    /**
     * The authority and the "stories" path must match the app's FileProvider setup, or every URI
     * equality assertion fails.
     */
    private fun providerUri(name: String) =
        Uri.parse("content://com.garlemex.analytics.fileprovider.socialstory/stories/$name")

    /**
     * The cast fails the test if no fragment carries the tag.
     */
    private fun sheet(activity: ShareMenuContainerActivity) =
        activity.supportFragmentManager.findFragmentByTag("BOTTOM_SHEET_FRAGMENT") as BottomSheetContextMenuFragment

    private fun sheetView(activity: ShareMenuContainerActivity) = sheet(activity).requireView()

    /**
     * Walks the view tree depth-first in child order, so the list follows screen order; views that
     * are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the parent of the first TextView with that exact text, i.e. the row holding the
     * label; the !! fails when no text matches.
     */
    private fun click(view: View, text: String) {
        fun find(view: View): View? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        (find(view)!!.parent as View).performClick()
    }

    /** The share images are made on the io scheduler: waits for the target to start. */
    private fun awaitStarted(activity: ShareMenuContainerActivity): ShadowActivity.IntentForResult {
        // Peeks without consuming the intent; the next line takes it off the queue.
        awaitTrue { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // Checks the condition before each idle, and fails with "timed out" once 20 seconds pass
        // without it holding.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
