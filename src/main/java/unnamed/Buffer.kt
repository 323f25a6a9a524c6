package unnamed

import java.io.EOFException

/**
 * okio.Buffer as the copied okio internals use it: a circular list of segments starting at [head],
 * [size] bytes in all. The real Buffer keeps its head and writableSegment internal.
 */
class Buffer {
    var head: Segment? = null
    var size: Long = 0L

    /** The tail segment if it has room for [minimumCapacity] bytes, else a new segment appended to the list. */
    fun writableSegment(minimumCapacity: Int): Segment {
        require(minimumCapacity >= 1 && minimumCapacity <= 8192) { "unexpected capacity" }
        val head = this.head
        if (head == null) {
            val result = SegmentPool.take()
            this.head = result
            result.prev = result
            result.next = result
            return result
        }
        val tail = head.prev!!
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            val segment = SegmentPool.take()
            tail.push(segment)
            return segment
        }
        return tail
    }

    fun writeByte(b: Int) {
        val tail = writableSegment(1)
        tail.data[tail.limit++] = b.toByte()
        size += 1L
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        checkOffsetAndCount(source.size.toLong(), offset.toLong(), byteCount.toLong())
        var position = offset
        val limit = offset + byteCount
        while (position < limit) {
            val tail = writableSegment(1)
            val toCopy = minOf(limit - position, 8192 - tail.limit)
            source.copyInto(tail.data, tail.limit, position, position + toCopy)
            position += toCopy
            tail.limit += toCopy
        }
        size += byteCount.toLong()
    }

    /** Discards [byteCount] bytes from the head, recycling each segment it empties. */
    fun skip(byteCount: Long) {
        var remaining = byteCount
        while (remaining > 0L) {
            val head = this.head ?: throw EOFException()
            val toSkip = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            size -= toSkip.toLong()
            remaining -= toSkip.toLong()
            head.pos += toSkip
            if (head.pos == head.limit) {
                this.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }
}
