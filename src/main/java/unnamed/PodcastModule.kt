package unnamed

/**
 * Module registering the podcast auth interceptor.
 */
object PodcastModule {

    /**
     * Built once, on first access to PodcastModule, from PodcastAuthDefinition.
     */
    val podcastAuthInterceptor = ModuleSupport.define(PodcastAuthDefinition)
}
