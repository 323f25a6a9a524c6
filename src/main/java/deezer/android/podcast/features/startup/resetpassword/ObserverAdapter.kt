/*
 * Wraps a callback as a Consumer and FunctionWrapper whose equality and hash come from that
 * callback, so two adapters around the same function compare equal.
 */
package deezer.android.podcast.features.startup.resetpassword

import unnamed.Consumer
import unnamed.FunctionWrapper

class ObserverAdapter<T>(private val callback: (T) -> Unit) : Consumer<T>, FunctionWrapper {

    override fun function(): (T) -> Unit = callback

    override fun accept(t: T) = callback(t)

    /**
     * Any object that is not both a Consumer and a FunctionWrapper gives a null function and
     * compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        val consumer = other as? Consumer<Any?>
        val function = (consumer as? FunctionWrapper)?.function()
        return callback == function
    }

    override fun hashCode(): Int = callback.hashCode()
}
