package unnamed

import java.io.Closeable
import java.io.EOFException
import okio.Timeout

/** okio.BufferedSource as InflaterSource uses it: a source read through its [buffer]. */
interface BufferedSource : Closeable {
    val buffer: Buffer

    /** True when the buffer is empty and the source has no more bytes. */
    fun exhausted(): Boolean

    fun skip(byteCount: Long)

    fun timeout(): Timeout
}

/** okio.RealBufferedSource: fills [buffer] from [source], up to 8192 bytes a read, as its callers need bytes. */
class RealBufferedSource(private val source: Source) : BufferedSource {
    override val buffer = Buffer()
    private var closed = false

    override fun exhausted(): Boolean {
        check(!closed) { "closed" }
        return buffer.size == 0L && source.read(buffer, 8192L) == -1L
    }

    override fun skip(byteCount: Long) {
        check(!closed) { "closed" }
        var remaining = byteCount
        while (remaining > 0L) {
            if (buffer.size == 0L && source.read(buffer, 8192L) == -1L) {
                throw EOFException()
            }
            val toSkip = minOf(remaining, buffer.size)
            buffer.skip(toSkip)
            remaining -= toSkip
        }
    }

    override fun timeout(): Timeout = source.timeout()

    override fun close() {
        if (closed) return
        closed = true
        source.close()
    }
}
