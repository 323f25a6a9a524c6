/*
 * Wraps a Kotlin function as an RxJava Consumer and passes each accepted value to it.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class ConsumerWrapper<T : Any>(override val functionDelegate: Function1<T, Unit>) :
    Consumer<T>, FunctionAdapter {
    override fun accept(t: T) {
        functionDelegate.invoke(t)
    }

    /**
     * Equal only to another Consumer that is also a FunctionAdapter with an equal delegate;
     * hashCode uses the same delegate so both stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Consumer<*>) {
            if (other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
