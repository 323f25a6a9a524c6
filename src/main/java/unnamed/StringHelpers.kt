package unnamed

/** The steps of a generated toString, as Artist writes its fields. */
object StringHelpers {
    /** Appends [first], [value] and [last] to [builder]; its text. */
    fun appendAll(builder: StringBuilder, first: String, value: String?, last: String): String =
        builder.append(first).append(value).append(last).toString()
}
