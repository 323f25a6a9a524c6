package unnamed

import okio.ByteString

// okio's own types as the copies of okio internals use them.

/** okio.Segment, internal in okio: the copy of it is [BufferSegment]. */
typealias Segment = BufferSegment

/** ByteString's size under the name ByteStringList calls it by. */
fun ByteString.length(): Int = size

/** ByteString's byte at [index] under the name ByteStringList calls it by. */
fun ByteString.byteAt(index: Int): Byte = this[index]

/** okio's internal range check: [offset] and [byteCount] must lie within [size]. */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
