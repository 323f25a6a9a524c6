package com.garlemex.creators.testing

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds, while the screens' background work (real Rx
 * threads, the backend stand-in) finishes; fails naming [what] after ten seconds.
 */
fun waitFor(what: String = "the awaited state", condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("never: $what")
}
