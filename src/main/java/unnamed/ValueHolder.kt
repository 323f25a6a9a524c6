package unnamed

/** A definition's name (Koin's qualifier value). */
interface ValueHolder {
    val value: String?
}

typealias NamedQualifier = ValueWrapper
