package unnamed

/** The music content tabs' name for their binding. */
typealias MusicContentBinding = FragmentMusicContentBinding
