/*
 * A java.util.logging handler that forwards each record to Android Log. Levels above INFO map to
 * priority 5 (WARN), INFO maps to 4 (INFO), and anything lower maps to 3 (DEBUG). The tag comes
 * from LoggerRegistry.tags, or else from Texts.limitLength(23, loggerName). Nothing is printed
 * unless Log.isLoggable allows that tag and level.
 */
package unnamed

import android.util.Log

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

internal object LoggerBridge : Handler() {

    /**
     * Records are written straight to Log and never buffered, so close and flush have nothing to
     * do.
     */
    override fun close() {
    }

    override fun flush() {
    }

    override fun publish(record: LogRecord) {
        val loggerName = record.loggerName
        val level = when {
            record.level.intValue() > Level.INFO.intValue() -> 5
            record.level.intValue() == Level.INFO.intValue() -> 4
            else -> 3
        }
        val message = record.message
        val throwable = record.thrown

        val tag = LoggerRegistry.tags[loggerName] ?: Texts.limitLength(23, loggerName)

        if (Log.isLoggable(tag, level)) {
            var fullMessage = message
            if (throwable != null) {
                fullMessage = message + "\n" + Log.getStackTraceString(throwable)
            }

            // Logs line by line, splitting long lines into chunks of at most 4000 characters.
            var i = 0
            val length = fullMessage.length
            while (i < length) {
                var newline = fullMessage.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = Math.min(newline, i + 4000)
                    Log.println(level, tag, fullMessage.substring(i, end))
                    i = end
                } while (i < newline)
                // Skips the newline itself. For example, a 9000-character line prints as parts of
                // 4000, 4000 and 1000 characters.
                i++
            }
        }
    }
}
