/*
 * Base for linked-list send nodes whose poll result is fixed to Common.OFFER_SUCCESS.
 */
package unnamed

abstract class AbstractSendChannel<E> : LockFreeLinkedListNode(), ChannelReceiver<E> {

    final override val pollResult: Any
        get() = Common.OFFER_SUCCESS


    abstract fun onClosed(closed: ClosedSendChannel<*>)

    open fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? = null
}
