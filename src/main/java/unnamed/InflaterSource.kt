/*
 * Inflates compressed bytes from a buffered source into a sink buffer. Each read hands the
 * source's head segment to the Inflater, inflates into the sink's writable tail segment, and then
 * skips the consumed input from the source. It loops until it produces bytes, the stream ends or
 * asks for a dictionary, or the source runs out first.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import okio.Timeout

/** Pass data from the source to the inflater. */
class InflaterSource(
    source: RealBufferedSource,
    private val inflater: Inflater
) : Source {
    private val source: BufferedSource = source
    /**
     * Bytes of the source's head segment handed to the inflater but not yet skipped from the
     * source.
     */
    private var pendingBytes: Int = 0
    private var closed: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        while (true) {
            check(!closed) { "closed" }
            val bytesRead: Long
            if (byteCount != 0L) {
                try {
                    val segment = sink.writableSegment(1)
                    // Never writes past the 8192-byte segment: with limit 8000 and byteCount 1000,
                    // at most 192 bytes are inflated this pass.
                    val maxToCopy = minOf(byteCount, (8192 - segment.limit).toLong()).toInt()
                    // Input must be supplied before inflate, or an inflater that needs input would
                    // return 0 bytes.
                    refill()
                    val bytesInflated = inflater.inflate(segment.data, segment.limit, maxToCopy)

                    // Runs before the result is checked, so consumed input is released even when
                    // nothing was inflated.
                    manageBytesRead()

                    if (bytesInflated > 0) {
                        segment.limit += bytesInflated
                        sink.size += bytesInflated.toLong()
                        bytesRead = bytesInflated.toLong()
                    } else {
                        // We allocated a tail segment, but didn't end up needing it. Recycle!
                        if (segment.pos == segment.limit) {
                            sink.head = segment.pop()
                            SegmentPool.recycle(segment)
                        }
                        bytesRead = 0L
                    }
                } catch (e: DataFormatException) {
                    throw IOException(e)
                }
            } else {
                bytesRead = 0L
            }
            // Zero bytes leads to a retry unless the stream has ended or needs a dictionary, which
            // report -1, or the source has run dry, which is an error.
            if (bytesRead > 0L) return bytesRead
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    /**
     * Hands the head segment of the source's buffer to the inflater when it needs input and the
     * source still has data.
     */
    private fun refill() {
        // Runs only when the previous input is used up, so pendingBytes is 0 before being
        // overwritten.
        if (inflater.needsInput() && !source.exhausted()) {
            // Assign buffer bytes to the inflater
            val head = source.buffer.head!!
            pendingBytes = head.limit - head.pos
            inflater.setInput(head.data, head.pos, pendingBytes)
        }
    }

    private fun manageBytesRead() {
        if (pendingBytes == 0) return
        // With 100 pending bytes and 30 still unread by the inflater, 70 are skipped from the
        // source and 30 stay pending.
        val toRelease = pendingBytes - inflater.remaining
        pendingBytes -= toRelease
        source.skip(toRelease.toLong())
    }

    override fun timeout(): Timeout = source.timeout()

    @Throws(IOException::class)
    override fun close() {
        // Repeated closes return early, so the inflater is ended only once.
        if (closed) return

        inflater.end()
        closed = true
        source.close()
    }
}
