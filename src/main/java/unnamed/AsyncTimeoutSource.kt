package unnamed

import java.io.IOException

class AsyncTimeoutSource(
    private val timeout: AsyncTimeout,
    private val source: jd0
) : Source {

    override fun read(sink: kg, byteCount: Long): Long {
        // h() runs before the read so that i() afterwards reflects this call.
        timeout.h()
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // When i() is true the IOException is replaced by j(e); otherwise it is rethrown
                // unchanged.
                throw if (timeout.i()) timeout.j(e) else e
            }
        } catch (e: Throwable) {
            timeout.i()
            throw e
        }
        // A read that succeeded still fails with j(null) when i() is true.
        if (timeout.i()) {
            throw timeout.j(null)
        }
        return result
    }

    override fun close() {
        timeout.h()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.i()) timeout.j(e) else e
            }
        } catch (e: Throwable) {
            timeout.i()
            throw e
        }
        if (timeout.i()) {
            throw timeout.j(null)
        }
    }

    override fun timeout(): xf1 = timeout

    override fun toString() = "AsyncTimeout.source($source)"
}
