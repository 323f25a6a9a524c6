package unnamed

/** The page a content tab shows. */
enum class ContentType {
    ANALYTICS,
    AUDIENCE
}
