package unnamed

/** Kotlin's Unit as the Java code reads it (a when expression's result that nothing uses). */
object UnitValue
