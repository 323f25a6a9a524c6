package unnamed

/** The merged callback class [ApiKeyEndpoint], as the web bridge builds it (7: dismiss the screen, 8: clear the selection). */
typealias BridgeAction = ApiKeyEndpoint
