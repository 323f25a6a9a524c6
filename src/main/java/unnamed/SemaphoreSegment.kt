package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
        ConcurrentSegment<SemaphoreSegment>(id, prev, pointers) {
    /**
     * One slot per cell; numberOfSlots() reports this same SEGMENT_SIZE.
     */
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    override fun numberOfSlots(): Int = SEGMENT_SIZE

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
