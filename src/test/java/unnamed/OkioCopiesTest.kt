/*
 * Checks the segment, options-trie, inflating and timeout classes, mixing okio's Buffer and
 * Timeout with the project's own Buffer, Source and Sink types. Each test builds its input by
 * hand: segment offsets, a sorted list of byte strings, a deflated payload served in a single
 * read, and a sink whose flush sleeps for a second under a 50 ms timeout.
 */
package unnamed

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater
import java.util.zip.Inflater
import okio.ByteString.Companion.encodeUtf8
import okio.Timeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The copies of okio internals. */
class OkioCopiesTest {

    @Test
    fun bufferSegmentCompactsItsSinkUnlessShared() {
        // The sink holds 7800 bytes from pos 200 to limit 8000, and the 300 new bytes would not
        // fit after limit 8000.
        val sink = BufferSegment().apply { pos = 200; limit = 8000; data[200] = 5 }
        val source = BufferSegment().apply { limit = 300; data[0] = 7 }
        source.writeTo(sink, 300)
        // The sink's bytes were shifted to the start first, so limit is 7800 + 300 = 8100, and the
        // source's pos moved past the 300 bytes it gave.
        assertEquals(listOf(0, 8100, 300), listOf(sink.pos, sink.limit, source.pos))
        // The byte at old pos 200 is now at 0, and the source's first byte sits right after the
        // old 7800 bytes.
        assertEquals(listOf<Byte>(5, 7), listOf(sink.data[0], sink.data[7800]))

        val shared = BufferSegment().apply { pos = 200; limit = 8000 }
        val copy = shared.share()
        assertTrue(shared.shared && copy.shared && !copy.owner)
        // The sink needs compacting, but it is shared, so the write is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { BufferSegment().apply { limit = 300 }.writeTo(shared, 300) }
        // A copy that does not own its data takes no writes, not even a single byte.
        assertThrows(IllegalStateException::class.java) { source.writeTo(copy, 1) }
    }

    @Test
    fun byteStringListWritesTheOptionsTrie() {
        val options = arrayListOf("abc".encodeUtf8(), "abd".encodeUtf8(), "b".encodeUtf8())
        val trie = okio.Buffer()
        // The options are sorted, and the last list gives the index each option yields.
        ByteStringList.writeNodes(0L, trie, 0, options, 0, options.size, arrayListOf(0, 1, 2))
        // The ints are read back big-endian. Negative entries are minus the int offset of the next
        // node (6, then 10); non-negative ones are option indexes, so "b" ends at 2 and
        // "abc"/"abd" at 0/1.
        val ints = IntArray((trie.size / 4).toInt()) { trie.readInt() }
        // A select node on a/b, a scan node over "b", then a select node on c/d.
        assertArrayEquals(intArrayOf(2, -1, 97, 98, -6, 2, -1, -1, 98, -10, 2, -1, 99, 100, 0, 1), ints)
    }

    @Test
    fun inflaterSourceInflatesWhatItsSourceGives() {
        val text = "inflate me, ".repeat(200)
        val deflater = Deflater().apply { setInput(text.toByteArray()); finish() }
        // One deflate call fits the 2400 repetitive bytes into 4096; copyOf trims the array to the
        // length it returned.
        val compressed = ByteArray(4096).let { it.copyOf(deflater.deflate(it)) }
        val source = object : Source {
            var given = false
            override fun read(sink: Buffer, byteCount: Long): Long {
                // The second read reports the end of the stream.
                if (given) return -1L
                given = true
                sink.write(compressed, 0, compressed.size)
                return compressed.size.toLong()
            }
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        val inflated = Buffer()
        val inflaterSource = InflaterSource(RealBufferedSource(source), Inflater())
        while (inflaterSource.read(inflated, 8192L) != -1L) {
        }
        val head = inflated.head!!
        // The test reads only the head segment, so all 2400 inflated bytes must have landed in
        // that one segment.
        assertEquals(text, String(head.data, head.pos, head.limit - head.pos))
        assertEquals(text.length.toLong(), inflated.size)
    }

    @Test
    fun timeoutSinkWritesInChunksAndTimesOutASlowFlush() {
        val written = mutableListOf<Long>()
        val slowSink = object : Sink {
            override fun write(source: Buffer, byteCount: Long) {
                source.skip(byteCount)
                written += byteCount
            }
            // The one-second flush is far past the 50 ms timeout set below.
            override fun flush() = Thread.sleep(1000)
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        val forwarding = object : ForwardingSink(slowSink) {
            override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)
        }
        val sink = TimeoutSink(AsyncTimeout().apply { timeout(50, TimeUnit.MILLISECONDS) }, forwarding)
        val source = Buffer().apply { write(ByteArray(100_000), 0, 100_000) }
        sink.write(source, 100_000L)
        // The 100,000 bytes reach the sink in two writes: 65536 and the remaining 100000 − 65536 =
        // 34464.
        assertEquals(listOf(65536L, 34464L), written)
        // The slow flush outlasts the timeout and surfaces as InterruptedIOException.
        assertThrows(InterruptedIOException::class.java) { sink.flush() }
    }
}
