package unnamed

/**
 * The identity hash code of the object in hexadecimal, as kotlinx-coroutines prints objects
 * (0 for null).
 */
val Any?.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

fun identityHexString(value: Any?): String = value.hexAddress
