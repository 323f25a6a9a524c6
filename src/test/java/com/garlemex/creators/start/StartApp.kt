package com.garlemex.creators.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, as Android starts it (the README's start command runs this
 * alone): the backend stand-in (stubs/), whose localhost address goes into the app's API host
 * settings, the Application from the manifest (created by the runner), then the launcher activity,
 * or the activity that the deep link given as -Dlink=... resolves to through the manifest's intent
 * filters. It prints the texts on screen as each activity starts, lets the main looper run the
 * screens' work, follows the activities they start, then prints the texts on screen and writes a
 * PNG of it to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = BackendServer.start()
        // Before the first client is made: the clients read their host when they are created.
        backend.storeHostsIn(PreferenceManager.getDefaultSharedPreferences(app))
        println("backend stand-in: ${backend.host()}")
        val link = System.getProperty("link").orEmpty()
        val intent = if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        var activity = launch(intent) ?: error("no activity resolves $intent")
        // Android starts the activities a screen asks for: follow them until none is asked.
        for (step in 1..10) {
            settle()
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: break
            println("started: $next")
            activity = launch(next) ?: break
        }
        settle()
        show(activity)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        backend.stop()
    }

    /**
     * Builds the activity the intent resolves to through the manifest, or null if none does; its
     * screen is printed once it has started, before the work it starts has run.
     */
    private fun launch(intent: Intent): Activity? {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0) ?: return null
        val type = Class.forName(info.activityInfo.name).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).create().start()
        show(controller.get())
        return controller.postCreate(null).resume().visible().get()
    }

    /** Prints the activity's name and the texts on its screen. */
    private fun show(activity: Activity) {
        println("screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /** Runs the main looper while background work (network, delays) goes on, for a few seconds. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
