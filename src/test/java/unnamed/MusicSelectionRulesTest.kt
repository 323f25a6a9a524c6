/*
 * Checks that Artist objects parsed by Gson compare and hash by their parsed fields, picture
 * included. It also checks that BoundAction(6, ...) keeps the items of the shared
 * ItemSources.DEFAULT list whose name or title contains the search text, ignoring case. Each
 * search test fills that shared list itself.
 */
package unnamed

import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The rules the music pickers rest on: artist identity and the search. */
class MusicSelectionRulesTest {

    private fun artist(json: String) = Gson().fromJson(json, Artist::class.java)

    private val releases = listOf(ArtistRelease(1001, "First Light", "c1"), ArtistRelease(1002, "Second Wind", "c2"))

    @After
    fun emptyTheSearchBuffer() {
        // ItemSources.DEFAULT outlives each test, so it is emptied here to keep one test's items
        // out of the next test's search.
        ItemSources.DEFAULT.items = emptyList()
    }

    @Test
    fun artistsWithoutPictureHashAsTheyCompare() {
        val one = artist("""{"id":7,"name":"Ada"}""")
        assertEquals(one, artist("""{"id":7,"name":"Ada"}"""))
        assertEquals(one.hashCode(), artist("""{"id":7,"name":"Ada"}""").hashCode())
        // The only difference is an added picture, and equality breaks, so picture is part of what
        // equals compares.
        assertNotEquals(one, artist("""{"id":7,"name":"Ada","picture":"p"}"""))
    }

    @Test
    fun searchKeepsTheNamesAndTitlesContainingTheTextWhateverItsCase() {
        val artists = listOf(artist("""{"id":101,"name":"The Example Quartet"}"""), artist("""{"id":102,"name":"Ada and the Placeholders"}"""))
        ItemSources.DEFAULT.items = artists
        // " PLACE" is found inside "the Placeholders" despite the case, and "The Example Quartet"
        // has no such text.
        assertEquals(listOf(artists[1]), BoundAction(6, Any()).apply(" PLACE").toList().blockingGet())
        // Empty text keeps every item, in list order.
        assertEquals(artists, BoundAction(6, Any()).apply("").toList().blockingGet())
        ItemSources.DEFAULT.items = releases
        // Releases are searched by title: "wind" matches "Second Wind" only.
        assertEquals(listOf(releases[1]), BoundAction(6, Any()).apply("wind").toList().blockingGet())
    }
}
