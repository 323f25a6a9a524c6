/*
 * Three boolean definition flags, all false by default, with value equality.
 */
package unnamed

data class Options(
    val isCreatedAtStart: Boolean = false,
    val override: Boolean = false,
    val isExtraDefinition: Boolean = false
)
