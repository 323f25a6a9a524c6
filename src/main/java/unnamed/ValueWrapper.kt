package unnamed

/**
 * Wraps a nullable string; toString gives the value, or "null" when it is absent.
 */
data class ValueWrapper(override val value: String?) : ValueHolder {
    override fun toString(): String = value.toString()
}
