/*
 * Checks LoggerBridge.publish, with Robolectric's ShadowLog capturing what reaches
 * android.util.Log.
 */
package unnamed

import android.app.Application
import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The copy of OkHttp's Android log handler; it needs Android's Log, not the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerBridgeTest {

    @Test
    fun publishLogsUnderTheKnownTagInChunksOfAtMost4000() {
        // 9000 characters split into 4000, 4000 and 1000. The okhttp3.OkHttpClient logger writes
        // under the okhttp.OkHttpClient tag, and WARNING maps to Log.WARN.
        LoggerBridge.publish(LogRecord(Level.WARNING, "a".repeat(9000)).apply { loggerName = "okhttp3.OkHttpClient" })
        val logs = ShadowLog.getLogsForTag("okhttp.OkHttpClient")
        assertEquals(listOf(4000, 4000, 1000), logs.map { it.msg.length })
        assertEquals(Log.WARN, logs[0].type)

        // An unmapped logger name is cut to its first 23 characters as the tag, and each line of
        // the message is logged as a separate entry.
        LoggerBridge.publish(LogRecord(Level.INFO, "one\ntwo").apply { loggerName = "com.example.network.VeryLongLoggerName" })
        assertEquals(listOf("one", "two"), ShadowLog.getLogsForTag("com.example.network.Ver").map { it.msg })
    }
}
