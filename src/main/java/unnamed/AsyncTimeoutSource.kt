package unnamed

import java.io.IOException
import okio.Timeout

class AsyncTimeoutSource(
    private val timeout: AsyncTimeout,
    private val source: Source
) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        // enter() runs before the read so that exit() afterwards reflects this call.
        timeout.enter()
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // When exit() is true the IOException is replaced by newTimeoutException(e); otherwise it is
                // rethrown unchanged.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A read that succeeded still fails with newTimeoutException(null) when exit() is true.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return result
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.source($source)"
}
