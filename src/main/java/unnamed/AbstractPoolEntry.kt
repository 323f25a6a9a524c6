/*
 * Abstract linked-list node that exposes a value with release and cancel hooks.
 */
package unnamed

abstract class AbstractPoolEntry : LockFreeLinkedListNode() {
    abstract fun getValue(): Any?
    abstract fun onRelease()
    abstract fun onCancel()
}
