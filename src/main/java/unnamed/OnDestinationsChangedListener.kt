package unnamed

/**
 * The navigator of the podcast home's tabs: the music home's ContentNavigator, which keeps each
 * tab's fragment, and so its loaded page, when another tab is shown.
 */
typealias OnDestinationsChangedListener = ContentNavigator
