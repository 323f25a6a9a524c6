package unnamed

import unnamed.LockFreeLinkedListNode as a

/**
 * Subclasses supply the held value and handle release and cancel.
 */
abstract class AbstractPoolEntry : a() {
    abstract fun getValue(): Any?
    abstract fun onRelease()
    abstract fun onCancel()
}
