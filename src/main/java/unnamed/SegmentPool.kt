package unnamed

/**
 * okio.SegmentPool (internal in okio) for the copied okio internals: it hands out new segments and
 * takes back unlinked ones. Taken-back segments are left to the garbage collector, not pooled.
 */
object SegmentPool {
    fun take(): BufferSegment = BufferSegment()

    fun recycle(segment: BufferSegment) {
        require(segment.next == null && segment.prev == null)
    }
}
