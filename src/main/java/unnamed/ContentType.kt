package unnamed

/** The page a podcast web tab shows. */
enum class ContentType {
    ANALYTICS,
    AUDIENCE
}
