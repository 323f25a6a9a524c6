package unnamed

/** Helpers the code calls as `StringBuilders.x(..)`; Java-called members are @JvmStatic here. */
object StringBuilders
