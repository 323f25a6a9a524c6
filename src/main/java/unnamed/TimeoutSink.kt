/*
 * Wraps a Sink so each write chunk, each flush and each close run inside an AsyncTimeout enter and
 * exit window, and turns a timed-out operation into the timeout's exception. write splits the byte
 * count into chunks that end on segment boundaries, so each chunk is timed separately.
 */
package unnamed

import java.io.IOException
import okio.Timeout

class TimeoutSink(timeout: AsyncTimeout, sink: Sink) : Sink {
    val timeout: AsyncTimeout = timeout
    val sink: Sink = sink

    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a byteCount below zero or above the bytes the source holds.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // Count how much to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s: Segment? = source.head
            // Whole segments are added until at least 0x10000 bytes are counted; with 8192-byte
            // segments and 100000 bytes left, eight segments give 65536, then the next pass writes
            // the last 34464.
            while (toWrite < 0x10000) {
                // The segments cannot run out first, because the check above ensures the source
                // holds at least remaining bytes.
                val segmentSize = s!!.limit - s!!.pos
                toWrite += segmentSize.toLong()
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s!!.next
            }
            // Emit one write. Only this section is subject to the timeout.
            var throwOnTimeout = false
            // The timeout covers only the delegate's write of this chunk and not the counting
            // above.
            timeout.enter()
            try {
                sink.write(source, toWrite)
                remaining -= toWrite
                // Set only after a successful write, so the finally block throws only when the
                // write finished but the timeout had already fired.
                throwOnTimeout = true
            } catch (e: IOException) {
                // If the timeout fired, the I/O error becomes the timeout exception's cause;
                // otherwise it is rethrown unchanged.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val caughtTimeout = timeout.exit()
                if (caughtTimeout && throwOnTimeout) throw timeout.newTimeoutException(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        // flush uses the same enter, exit and convert pattern as one write chunk.
        var throwOnTimeout = false
        timeout.enter()
        try {
            sink.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val caughtTimeout = timeout.exit()
            if (caughtTimeout && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // close uses the same timeout pattern, so a close that takes too long also fails with the
        // timeout exception.
        var throwOnTimeout = false
        timeout.enter()
        try {
            sink.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val caughtTimeout = timeout.exit()
            if (caughtTimeout && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    /**
     * Returns the AsyncTimeout that times every operation on this sink.
     */
    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.sink($sink)"
}
