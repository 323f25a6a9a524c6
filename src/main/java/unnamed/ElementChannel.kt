package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * Combines SendChannel and ReceiveChannel over the same element type.
 */
interface ElementChannel<E> : SendChannel<E>, ReceiveChannel<E> {
}
