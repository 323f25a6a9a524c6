package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Cells a semaphore segment holds (kotlinx-coroutines' `SEGMENT_SIZE`).
 */
const val SEGMENT_SIZE = 16

/**
 * The mark of a cell whose acquirer was cancelled.
 */
@JvmField
val CANCELLED = Bracketed("CANCELLED")

private const val POINTERS_SHIFT = 16

/**
 * kotlinx-coroutines' internal `Segment`: a node of a linked list of segments of cells, with its
 * [id] and its number of cells ([numberOfSlots]).
 */
abstract class ConcurrentSegment<S : ConcurrentSegment<S>>(@JvmField val id: Long, prev: S?, pointers: Int) {
    var prev: S? = prev
    var next: S? = null

    /**
     * The count of cleaned cells, plus the pointers to this segment shifted up by 16 bits.
     */
    val cleanedAndPointers = AtomicInteger(pointers shl POINTERS_SHIFT)

    val isTail: Boolean
        get() = next == null

    abstract fun numberOfSlots(): Int

    /**
     * Unlinks this segment, joining its neighbours; the tail is never removed.
     */
    fun remove() {
        val next = this.next!!
        prev?.next = next
        next.prev = prev
    }
}
