package unnamed

/** Helpers the code calls as `StringBuilders.x(..)`; Java-called members are @JvmStatic here. */
object StringBuilders {
    // Tag manager script runtime (BuiltinFunction)

    /**
     * Appends [parts] to [builder] and gives the text.
     */
    @JvmStatic
    fun concat(builder: StringBuilder, vararg parts: String?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
