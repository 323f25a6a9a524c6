/*
 * Closeable, flushable destination for bytes written from a Buffer, with its own timeout.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable
import okio.Timeout

interface Sink : Closeable, Flushable {
    fun write(source: Buffer, byteCount: Long)

    override fun flush()

    fun timeout(): Timeout

    override fun close()
}
