/*
 * Marker node for a closed channel: its poll result and taken value are the node itself, resuming
 * returns the fixed resume token, and the other hooks do nothing.
 */
package unnamed

class ClosedSendChannel<in E> : ChannelSender(), ChannelReceiver<E> {

    override val pollResult: Any?
        get() = this

    override fun tryResumeSend(idempotent: Any?): Token = Common.RESUME_TOKEN

    override fun completeResumeSend() {}
    override fun onCancel() { /* Do nothing */
    }

    override fun onRelease() { /* Do nothing */
    }

    override fun takeValue(): Any? = this

    override fun toString(): String = "Closed@${identityHexString(this)}[null]"
}
