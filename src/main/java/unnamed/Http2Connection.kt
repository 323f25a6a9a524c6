package unnamed

import java.io.IOException

/**
 * okhttp3.internal.http2.Http2Connection as the copied HTTP/2 tasks use it (the real one keeps these
 * members internal or private).
 */
interface Http2Connection {
    val connectionName: String
    val writer: Http2Writer
    var peerSettings: Settings
    val streams: Map<Int, Http2Stream>
    val settingsListenerQueue: TaskQueue
    val listener: Listener

    fun failConnection(e: IOException?)

    /** The connection's frame reader, through which SettingsUpdateTask reaches the connection. */
    class ReaderRunnable(val connection: Http2Connection)

    /** Told of each change of the peer's settings. */
    fun interface Listener {
        fun onSettings(connection: Http2Connection, settings: Settings)
    }
}

/**
 * okhttp3.internal.http2.Http2Writer as the copied tasks call it.
 */
interface Http2Writer {
    fun applyAndAckSettings(peerSettings: Settings)

    fun ping(payload1: Int, payload2: Int, ack: Boolean)

    fun windowUpdate(streamId: Int, windowSizeIncrement: Long)
}

/** okhttp3.internal.http2.Http2Stream as SettingsUpdateTask uses it: how many bytes the stream may write. */
class Http2Stream(var writeBytesMaximum: Long)
