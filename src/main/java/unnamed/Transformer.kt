/*
 * Maps one element of type E to a result of any type, possibly null.
 */
package unnamed

interface Transformer<E> {
    fun transform(element: E): Any?
}
