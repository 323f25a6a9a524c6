package unnamed

/** The share sheet's handler of the chosen option, resolved by ShareMenuContainerActivity. */
typealias ShareMenuPresenter = ShareMenuHandler
