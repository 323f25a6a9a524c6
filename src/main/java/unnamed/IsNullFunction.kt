/*
 * Predicate function that is true only for a null value.
 */
package unnamed

object IsNullFunction : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean = value == null
}
