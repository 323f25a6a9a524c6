package unnamed

/** Kind 0 reads the music API host (`music_api_url_key`) from the API settings. */
typealias HostSupplier = ParameterizedCallable
