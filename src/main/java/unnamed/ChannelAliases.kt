package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/** Obfuscated names of public kotlinx-coroutines types. */
typealias n51<E> = SendChannel<E>
typealias tz0<E> = ReceiveChannel<E>
typealias qe0 = Job
