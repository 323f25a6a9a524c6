package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
        a51<SemaphoreSegment>(id, prev, pointers) {
    /**
     * One slot per cell; f() reports this same k51.f size.
     */
    val slots = AtomicReferenceArray<Any?>(k51.f)

    override fun f(): Int = k51.f

    override fun toString() = "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"
}
