/*
 * Wraps a list node reference, and toString prints it as Removed[node].
 */
package unnamed

class Removed(@JvmField val ref: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$ref]"
}
