/*
 * Checks, under Robolectric, that a media header shows the model's name, shows its chevron when
 * the model is clickable and passes clicks to the model's listener, and hides the chevron for a
 * model that is not clickable. One header instance gets both models in turn, so the second model
 * must overwrite what the first one set.
 */
package deezer.android.design.widgets.headers

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.garlemex.analytics.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ImageData
import unnamed.MediaHeaderModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaHeaderViewTest {

    @Test
    fun headerShowsItsNameAndTheChevronOnlyWhenClickable() {
        // Wrapping the application in the app's theme gives the header's inflation the same theme
        // attributes it has in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val header = MediaHeaderView(context, null)
        var clicks = 0
        // The third argument sets whether the model is clickable. The listener is attached to the
        // model after construction, and performClick on the header must reach it, which takes
        // clicks from 0 to 1.
        val clickable = MediaHeaderModel("First show", ImageData("https://localhost/first.png", 1), true)
            .apply { clickListener = View.OnClickListener { clicks++ } }

        header.setMediaName(clickable)
        header.setHeaderClickListener(clickable)
        assertEquals("First show", header.binding.mediaName.text.toString())
        assertEquals(View.VISIBLE, header.binding.mediaChevron.visibility)
        header.performClick()
        assertEquals(1, clicks)

        val plain = MediaHeaderModel("Second show", ImageData("https://localhost/second.png", 1), false)
        header.setMediaName(plain)
        header.setHeaderClickListener(plain)
        assertEquals("Second show", header.binding.mediaName.text.toString())
        assertEquals(View.GONE, header.binding.mediaChevron.visibility)
    }
}
