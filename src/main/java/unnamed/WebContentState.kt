package unnamed

/** What a music web tab shows: its page loading, the page, or an error with a retry. */
enum class WebContentState {
    LOADING,
    CONTENT,
    /** The page couldn't be fetched. */
    OFFLINE,
    /** The page reported an error. */
    ERROR
}
