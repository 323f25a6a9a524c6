package unnamed

/** Values and helpers the code calls as `Common.x`; Java-called members are @JvmStatic here. */
object Common
