package unnamed

interface Provider {

    /**
     * Supplies the context that implementations resolve against.
     */
    fun resolutionContext(): ResolutionContext
}
