package unnamed

/** Kind 2: the debug menu view model shows its change confirmation. */
typealias ViewModelAction = ApiKeyEndpoint
