/*
 * Adapts a Kotlin function into a Consumer, forwarding each accepted value straight to that
 * function.
 */
package deezer.android.music.features.content

import unnamed.Consumer

class FunctionObserver<T>(
        private val function: (T) -> Unit
) : Consumer<T>, UnaryFunction {

    override fun getFunction(): (T) -> Unit = function
    override fun accept(t: T) = function(t)

    /**
     * Equality and hashCode both depend only on the wrapped function, so two wrappers around one
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean = (other is Consumer<*>)
            && (other is UnaryFunction)
            && function == other.getFunction()

    override fun hashCode(): Int =
            function.hashCode()

}
