package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator
import java.util.concurrent.Callable

// The podcast picker's names (PodcastPickerFragment, PickerViewModel and their handlers): the
// obfuscated names of the app's and the libraries' classes it is written with.

/** A screen's list content. */
typealias xh0 = LegoData

/** The error placeholder's model. */
typealias zz = ErrorPlaceHolderModel

/** The header of the selected podcast. */
typealias lm0 = MediaHeaderModel

/** One podcast of the user. */
typealias rv0 = Podcast

/** The settings: the podcast service, the stored selection and Gson. */
typealias yw0 = SettingsDependencies

/** The analytics the picker logs its screen and its searches to. */
typealias t6 = AnalyticsContext

/** The same analytics, as the picker's tracker. */
typealias j3 = AnalyticsContext

/** The list's span tracker. */
typealias f90 = LegoScrollTracker

/** The list's item animator: RecyclerView's default animations. */
typealias wh0 = DefaultItemAnimator

/** The picker's clock: the time its list is loaded at. */
typealias yd = AbstractWorkerDisposable

/** The picture of a header: the image at [url], with [corner] rounding (see [ImageCorners]). The kind the call passes (1) selects nothing. */
fun mc0(url: String?, corner: Int, @Suppress("UNUSED_PARAMETER") kind: Int) = ImageData(url.orEmpty(), corner)

/** Where the picker's list sends a picked podcast. */
interface qi {
    fun a(o: Any?)
}

/** The stored podcast selection, as the picker reads it: [b] with the podcast [b.a], or none ([a]). */
sealed class g51 {
    object a : g51()

    data class b(val a: rv0) : g51()
}

/**
 * Reads the stored podcast selection as the picker takes it: [BridgeCallable] (the same kind),
 * its result in the picker's shape.
 */
class aa(private val kind: Int, private val settings: SettingsDependencies) : Callable<g51> {
    override fun call(): g51 = when (val selection = BridgeCallable(kind, settings).call()) {
        is PodcastResult.Loaded -> g51.b(selection.podcast)
        PodcastResult.Empty -> g51.a
    }
}
