package deezer.android.music.features.content

import unnamed.Consumer
import unnamed.UnaryFunction

class FunctionObserver(
        private val function: (Any?) -> Unit
) : Consumer<Any?>, UnaryFunction {

    override fun getFunction(): (Any?) -> Unit = function
    override fun accept(t: Any?) = function(t)

    /**
     * Any Consumer that is also a UnaryFunction wrapping the same function counts as equal.
     * hashCode matches this rule.
     */
    override fun equals(other: Any?): Boolean = (other is Consumer<*>)
            && (other is UnaryFunction)
            && function == other.getFunction()

    override fun hashCode(): Int =
            function.hashCode()

}
