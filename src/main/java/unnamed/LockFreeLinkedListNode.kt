package unnamed

/**
 * Stands for kotlinx-coroutines' internal `LockFreeLinkedListNode`: a node of a doubly linked list.
 * A node that is in no list links to itself.
 */
open class LockFreeLinkedListNode {
    private var next: LockFreeLinkedListNode = this
    private var prev: LockFreeLinkedListNode = this

    /**
     * Unlinks this node from its list, joining its neighbours; false when it was in none.
     */
    open fun remove(): Boolean {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        return true
    }
}
