/*
 * Holds a coroutine context, two arrays of argsSize slots (values and thread context elements) and
 * a counter that starts at zero.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ArgumentBuffer(val context: CoroutineContext, argsSize: Int) {

    val values = arrayOfNulls<Any?>(argsSize)
    val callbacks = arrayOfNulls<ThreadContextElement<Any?>>(argsSize)
    var count = 0
}
