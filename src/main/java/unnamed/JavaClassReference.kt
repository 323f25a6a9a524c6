/*
 * Wraps a Java class as a class provider; equality and hash follow the wrapped class, and toString
 * notes that Kotlin reflection is absent.
 */
package unnamed

class JavaClassReference(val javaClass: Class<*>) : ClassProvider {
    override val modelClass: Class<*>
        get() = javaClass

    override fun equals(other: Any?): Boolean =
        other is JavaClassReference && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String =
        javaClass.toString() + " (Kotlin reflection is not available)"
}
