/*
 * Checks the data-binding mapper for the app's layouts under Robolectric, using a bare
 * AppCompatActivity only for its layout inflater. The first test inflates each mapped layout and
 * expects its generated binding class, registered on its root view. The second asks a
 * MergedDataBinderMapper, holding the app's DataBinderMapperImpl, for one layout's binder on a
 * view tagged for another. It expects the error message to name both layouts.
 */
package unnamed

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.garlemex.analytics.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingMappersTest {

    /**
     * JUnit creates a new test instance per test, so each test builds its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun inflateBuildsTheBindingOfEachMappedLayout() {
        val bindings = mapOf(
            R.layout.activity_music_content to ActivityMusicContentBinding::class.java,
            R.layout.activity_podcast_content to ActivityPodcastContentBinding::class.java,
            R.layout.fragment_artists_picker to FragmentArtistsPickerBinding::class.java,
            R.layout.fragment_artist_releases_picker to FragmentArtistReleasesPickerBinding::class.java,
            R.layout.fragment_claim_podcast to FragmentClaimPodcastBinding::class.java,
            R.layout.fragment_music_content to FragmentMusicContentBinding::class.java,
            R.layout.fragment_podcast_content to FragmentPodcastContentBinding::class.java,
            R.layout.fragment_podcast_picker to FragmentPodcastPickerBinding::class.java,
            R.layout.brick__bottom_sheet_option to BrickBottomSheetOptionBinding::class.java,
            R.layout.brick__bottom_sheet_other_sharing_options to BrickBottomSheetOtherSharingOptionsBinding::class.java,
            R.layout.brick__bottom_sheet_title to BrickBottomSheetTitleBinding::class.java,
            R.layout.brick__vertical_space to BrickVerticalSpaceBinding::class.java,
            R.layout.cell_new_podcast to CellNewPodcastBinding::class.java,
            R.layout.cell_with_stats to CellWithStatsBinding::class.java,
            R.layout.cell_with_subtitle to CellWithSubtitleBinding::class.java,
        )
        for ((layout, type) in bindings) {
            // With a null parent and attachToParent false, the inflated view stays detached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, layout, null, false)
            // The binding must be exactly the mapped class, not just a subclass of
            // ViewDataBinding.
            assertEquals(type, binding.javaClass)
            // getBinding returning the same instance shows that inflate stored the binding on its
            // root view.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
    }

    @Test
    fun aViewTaggedForAnotherLayoutThrows() {
        val mapper = MergedDataBinderMapper().apply { addMapper(com.garlemex.creators.DataBinderMapperImpl()) }
        // The tag names cell_with_stats in the layout/<name>_0 form, while the request below is
        // for cell_new_podcast.
        val view = View(activity).apply { tag = "layout/cell_with_stats_0" }
        val error = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, view, R.layout.cell_new_podcast)
        }
        assertEquals("The tag for cell_new_podcast is invalid. Received: layout/cell_with_stats_0", error.message)
    }
}
