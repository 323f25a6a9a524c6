package unnamed

/**
 * Supplies a [Class].
 */
interface ClassProvider {
    /**
     * Returns the class this provider stands for, typed as Class<*>.
     */
    val modelClass: Class<*>
}
