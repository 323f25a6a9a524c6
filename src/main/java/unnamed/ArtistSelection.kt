package unnamed

// The stored music selection: the artist and its release, as JSON in the preferences
// (ParameterizedCallable reads the release, ApiKeyEndpoint's kind 6 clears them).

private const val KEY_SELECTED_ARTIST = "KEY_SELECTED_ARTIST"
private const val KEY_SELECTED_ARTIST_RELEASE = "KEY_SELECTED_ARTIST_RELEASE"

/** The stored artist, or null when none is. */
fun ArtistInfoDependencies.selectedArtist(): Artist? =
    preferences.getString(KEY_SELECTED_ARTIST, null)
        ?.takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, Artist::class.java) }

/** The stored release, Absent when none is. */
@Suppress("UNCHECKED_CAST")
fun ArtistInfoDependencies.selectedRelease(): OptionalValue<ArtistRelease> =
    ParameterizedCallable(2, this).call() as OptionalValue<ArtistRelease>

/** Stores the artist and its release as the selection, written before it returns. */
fun ArtistInfoDependencies.storeSelection(artist: Artist, release: ArtistRelease) {
    preferences.edit()
        .putString(KEY_SELECTED_ARTIST, gson.toJson(artist))
        .putString(KEY_SELECTED_ARTIST_RELEASE, gson.toJson(release))
        .commit()
}

/** Stores the release as the selected one, the artist unchanged. */
fun ArtistInfoDependencies.storeRelease(release: ArtistRelease) {
    preferences.edit().putString(KEY_SELECTED_ARTIST_RELEASE, gson.toJson(release)).commit()
}
