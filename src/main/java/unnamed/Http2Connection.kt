package unnamed

import java.io.IOException

/**
 * okhttp3.internal.http2.Http2Connection as the copied HTTP/2 tasks use it (the real one keeps these
 * members internal or private). ConnectionTask calls it Connection and DelayedWriteTask bb0; they
 * reach [writer] and [failConnection] as y, fail and b.
 */
interface Http2Connection {
    val connectionName: String
    val writer: Http2Writer
    var peerSettings: Settings
    val streams: Map<Int, Http2Stream>
    val settingsListenerQueue: TaskQueue
    val listener: Listener

    fun failConnection(e: IOException?)

    val y: Http2Writer
        get() = writer

    fun fail(e: IOException) = failConnection(e)

    fun b(e: IOException) = failConnection(e)

    /** The connection's frame reader, through which SettingsUpdateTask reaches the connection. */
    class ReaderRunnable(val connection: Http2Connection)

    /** Told of each change of the peer's settings. */
    fun interface Listener {
        fun onSettings(connection: Http2Connection, settings: Settings)
    }
}

typealias Connection = Http2Connection

typealias bb0 = Http2Connection

/**
 * okhttp3.internal.http2.Http2Writer as the copied tasks call it; pb0 is its obfuscated name and A its
 * windowUpdate, the increment first.
 */
interface Http2Writer {
    fun applyAndAckSettings(peerSettings: Settings)

    fun ping(payload1: Int, payload2: Int, ack: Boolean)

    fun windowUpdate(streamId: Int, windowSizeIncrement: Long)

    fun A(windowSizeIncrement: Long, streamId: Int) = windowUpdate(streamId, windowSizeIncrement)
}

typealias pb0 = Http2Writer

/** okhttp3.internal.http2.Http2Stream as SettingsUpdateTask uses it: how many bytes the stream may write. */
class Http2Stream(var writeBytesMaximum: Long)
