package unnamed

/** Which account a call is for: the music one, the podcast one, or none. */
enum class AuthenticationType {
    MUSIC,
    PODCAST,
    NONE
}

/** The same account choice, as the music login and the web bridge name it. */
typealias ServiceType = AuthenticationType

/** The same account choice, as the podcast login names it. */
typealias LoginType = AuthenticationType
