package unnamed

/** The handler of the music home's navigation events. */
typealias EventHandler = MusicContentNavigator
