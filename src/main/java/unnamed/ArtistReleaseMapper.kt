package unnamed

internal class ArtistReleaseMapper(val artistId: String) : (OptionalValue<ArtistRelease>) -> Any {
    override fun invoke(release: OptionalValue<ArtistRelease>): Any {
        // A missing release is treated as a broken invariant; only Present produces a model.
        if (release !is OptionalValue.Present) {
            throw IllegalStateException("Artist release must not be null")
        }

        return ArtistReleaseModel(artistId, release.value)
    }
}
