/*
 * Holds a full artist list and a filtered one, with value equality.
 */
package unnamed

data class ArtistsFilterData(val artistList: List<Artist>, val filteredList: List<Artist>)
