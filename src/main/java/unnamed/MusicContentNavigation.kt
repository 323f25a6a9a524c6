package unnamed

/** Where the music home asks to go. */
sealed class MusicContentNavigation {
    /** The music selection, for the home has no artist to show. */
    object GO_TO_MUSIC_SELECTION : MusicContentNavigation()
}
