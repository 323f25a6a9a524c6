package unnamed

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The AppCompat activity every screen extends, under the names the code uses for it, with the
 * toolbar helpers its subclasses and fragments call. The ActionBar helpers are member extensions,
 * so they are in scope inside the activity (a subclass, or `activity.run { }`).
 */
open class CompatActivity : AppCompatActivity() {

    val compatActionBar: ActionBar?
        get() = supportActionBar

    fun setToolbar(toolbar: Toolbar?) = setSupportActionBar(toolbar)

    fun actionBar(): ActionBar? = supportActionBar

    fun supportBar(): ActionBar? = supportActionBar

    fun ActionBar.setTitleText(title: CharSequence?) = setTitle(title)

    fun ActionBar.setHomeAsUpEnabled(enabled: Boolean) = setDisplayHomeAsUpEnabled(enabled)

    fun ActionBar.setHomeUpEnabled(enabled: Boolean) = setDisplayHomeAsUpEnabled(enabled)

    fun ActionBar.showHomeIcon() = setDisplayShowHomeEnabled(true)

    /** The screens with their own toolbar show no title in it. */
    fun ActionBar.hideTitle() = setDisplayShowTitleEnabled(false)

    fun ActionBar.refresh() = hideTitle()

    fun ActionBar.applyDisplayOptions() = hideTitle()
}

typealias BaseActivity = CompatActivity
typealias ToolbarActivity = CompatActivity
typealias PodcastSelectionBaseActivity = CompatActivity
