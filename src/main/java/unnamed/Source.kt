package unnamed

import java.io.Closeable
import okio.Timeout

/**
 * okio.Source for the copied okio internals, reading into their [Buffer] (the real one reads into
 * okio.Buffer, whose segments are internal).
 */
interface Source : Closeable {
    /** Moves up to [byteCount] bytes into [sink] and returns how many, or -1 when the source is exhausted. */
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout

    override fun close()
}
