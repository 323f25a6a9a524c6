package unnamed

/** The API settings a Retrofit client is built from: [hostSource] gives the host to call. */
class TokenStore(val hostSource: AnalyticsApiSettings)
