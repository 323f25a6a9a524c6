package unnamed

import unnamed.LockFreeLinkedListNode as a

class Removed(@JvmField val ref: a) {
    /**
     * Renders as Removed[<ref>], using ref's own toString.
     */
    override fun toString(): String = "Removed[$ref]"
}
