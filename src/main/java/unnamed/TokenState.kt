package unnamed

/**
 * The podcast account as a web tab's page gets it: its token, whether an account is stored, and
 * the page to load for the selected podcast (none while no podcast is selected).
 */
data class TokenState(val token: String, val isConnected: Boolean, val pageUrl: String?)
