/*
 * Applies a SETTINGS frame received from the HTTP/2 peer. The new values are merged over the
 * connection's previous peer settings. The listener is notified on its own queue, and the settings
 * are acknowledged through the writer. Every open stream's send window is then shifted by the
 * change in initial window size.
 */
package unnamed

import java.io.IOException

class SettingsUpdateTask(
    name: String,
    private val reader: Http2Connection.ReaderRunnable,
    private val peerSettings: Settings
) : ScheduledTask(name, true) {
    /**
     * Always false here, so execute always merges the new settings over the previous ones.
     */
    private val ackSettings: Boolean = false

    override fun execute(): Long {
        val byteCount: Long
        var streamsToNotify: Array<Http2Stream>? = null
        val settings: Settings
        // Takes the writer lock before the connection lock, so the settings swap and its
        // acknowledgement are written as one step.
        synchronized(reader.connection.writer) {
            synchronized(reader.connection) {
                val previousPeerSettings = reader.connection.peerSettings

                if (ackSettings) {
                    settings = peerSettings
                } else {
                    settings = Settings()
                    // Old values go in first and new ones overwrite them. For example, old bit 4
                    // plus new bit 7 keeps both, and a bit present in both takes the new value.
                    for (i in 0 until 10) {
                        if (((1 shl i) and previousPeerSettings.set) != 0) settings.set(
                            i,
                            previousPeerSettings.values[i]
                        ) // Copy of old values.
                    }
                    for (i in 0 until 10) {
                        if (((1 shl i) and peerSettings.set) != 0) settings.set(
                            i,
                            peerSettings.values[i]
                        )
                    } // New values.
                }

                // Change in each stream's send window: from 65535 to 131070 gives +65535, and a
                // shrink gives a negative value.
                byteCount = settings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
                if (byteCount != 0L && !reader.connection.streams.isEmpty()) {
                    streamsToNotify =
                        reader.connection.streams.values.toTypedArray() // Snapshot taken while the connection is locked.
                }
                // Replaced before the listener task is scheduled, so the listener sees the same
                // merged object.
                reader.connection.peerSettings = settings
                reader.connection.settingsListenerQueue.schedule(object :
                    ScheduledTask("${reader.connection.connectionName} onSettings", true) {
                    override fun execute(): Long {
                        reader.connection.listener.onSettings(reader.connection, settings)
                        return -1L
                    }
                }, 0L)
            }
            try {
                // On a write failure the whole connection is failed; no exception leaves execute.
                reader.connection.writer.applyAndAckSettings(settings)
            } catch (e: IOException) {
                reader.connection.failConnection(e)
            }
        }
        // Streams are updated after both connection locks are released, each under its own
        // monitor. Waiting writers are woken only when the window grew.
        if (streamsToNotify != null) {
            for (stream in streamsToNotify!!) {
                synchronized(stream) {
                    stream.writeBytesMaximum += byteCount
                    if (byteCount > 0L) {
                        (stream as Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
