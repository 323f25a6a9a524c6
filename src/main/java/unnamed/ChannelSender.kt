package unnamed

/**
 * A waiting sender of a channel (kotlinx-coroutines' internal `Send`): resumed when a receiver
 * takes its value.
 */
abstract class ChannelSender {
    abstract fun tryResumeSend(idempotent: Any?): Token?
    abstract fun completeResumeSend()
    abstract fun onCancel()
    abstract fun onRelease()
    abstract fun takeValue(): Any?
}

/**
 * A waiting receiver of a channel, or its closed marker (kotlinx-coroutines' internal
 * `ReceiveOrClosed`).
 */
interface ChannelReceiver<in E> {
    val pollResult: Any?
}

/**
 * The marker values of the channel copies are symbols ([Bracketed]).
 */
typealias Token = Bracketed

private val offerSuccess = Bracketed("OFFER_SUCCESS")
private val resumeToken = Bracketed("RESUME_TOKEN")

val Common.OFFER_SUCCESS: Bracketed
    get() = offerSuccess

val Common.RESUME_TOKEN: Bracketed
    get() = resumeToken
