package unnamed

/**
 * Module registering the authenticated podcast client.
 */
object PodcastModule {

    /**
     * Built once, on first access to PodcastModule, from PodcastAuthDefinition.
     */
    val podcastAuthInterceptor = ModuleSupport.define(PodcastAuthDefinition)
}
