package unnamed

/**
 * Data used to create the url
 */
data class ContentUrlData(val podcastId: Long, val token: String) {
    /**
     * Folds podcastId's high 32 bits into its low bits, then mixes in token's hash.
     */
    override fun hashCode(): Int = token.hashCode() * 31 + (podcastId xor (podcastId ushr 32)).toInt()

    override fun toString() = "ContentUrlData(token=$token, podcastId=$podcastId)"
}
