/*
 * Shows a welcome screen after login. Back presses finish the host activity with RESULT_OK, the
 * toolbar's settings item opens a URL taken from a lazily resolved DeepLinkUrls, and the
 * add-podcast button gets a click action. onCreateView builds the binding or throws, naming the
 * first missing view. onViewCreated reads that binding through !!, so it relies on onCreateView
 * having returned normally, and onDestroyView drops it again.
 */
package deezer.android.podcast.features.podcastselection.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.garlemex.analytics.R

import unnamed.ClickAction
import unnamed.FragmentWelcomeBinding
import unnamed.Helpers

/**
 * A fragment to welcome a user after logging
 */

class WelcomeFragment : Fragment() {
    /**
     * The lambda in settings() runs only on the first read of value, which happens on a settings
     * menu click. SYNCHRONIZED makes concurrent first reads resolve the container lookup once.
     */
    private val settingsLazy = settings()
    /**
     * Non-null only from a successful onCreateView until onDestroyView, which is the window where
     * the !! reads below are valid.
     */
    private var binding: FragmentWelcomeBinding? = null

    /** Define behavior on back navigation */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a FragmentActivity host gets the callback, and any other context keeps default back
        // handling. Because the fragment is passed as lifecycle owner, the dispatcher removes the
        // callback when the fragment is destroyed.
        when (context) {
            is FragmentActivity -> context.onBackPressedDispatcher.addCallback(this, object :
                OnBackPressedCallback(true) {
                // The callback is created enabled, so it consumes every back press while the
                // fragment is started, instead of popping a back stack.
                override fun handleOnBackPressed() {
                    // If the fragment is no longer attached, activity is null and the back press
                    // is swallowed with no effect.
                    activity?.run {
                        // The result is set before finish() so the launching activity receives
                        // RESULT_OK rather than the default canceled result.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }

    /** Intialize menu */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)
    }

    /** Inflate menu */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.welcome_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Create fragment view */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)

        // id of the first required child view that is missing
        var missingId = R.id.add_podcast_button
        // Each lookup that succeeds moves missingId to the next id before that view is searched.
        // If the button and logo exist but the subtitle does not, the exception names
        // R.id.subtitle.
        val addPodcastButton = Helpers.findChildViewById<TextView>(view, R.id.add_podcast_button)
        if (addPodcastButton != null) {
            missingId = R.id.logo
            val logo = Helpers.findChildViewById<ImageView>(view, R.id.logo)
            if (logo != null) {
                missingId = R.id.subtitle
                val subtitle = Helpers.findChildViewById<TextView>(view, R.id.subtitle)
                if (subtitle != null) {
                    missingId = R.id.title
                    val title = Helpers.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        missingId = R.id.toolbar
                        val toolbar = Helpers.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.welcome_graph
                            val welcomeGraph = Helpers.findChildViewById<ImageView>(view, R.id.welcome_graph)
                            if (welcomeGraph != null) {
                                // The layout root must be a ScrollView, otherwise this cast throws
                                // ClassCastException.
                                val root = view as ScrollView
                                binding = FragmentWelcomeBinding(root, addPodcastButton, logo, subtitle, title, toolbar, welcomeGraph)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Clean binding */
    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the reference lets the view tree be collected while the fragment instance
        // itself stays alive.
        binding = null
    }

    /** on menu selection */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {

        // Open settings page
        R.id.settings -> {
            // If no installed activity handles ACTION_VIEW for this URL, startActivity throws
            // ActivityNotFoundException.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(settingsLazy.value.settingsUrl)
                )
            )

            // Returning true marks the item as consumed, so the superclass is not consulted for
            // it.
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * On view created
     *
     * Initialize the layout
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toolbar as action bar
        (activity as? AppCompatActivity)?.run {
            // binding is set here because onViewCreated runs after onCreateView returned. A host
            // that is not an AppCompatActivity gets no action bar, so the settings menu is not shown
            // through it.
            setSupportActionBar(binding!!.toolbar)

            supportActionBar?.also {
                // Hides the activity title so the toolbar shows only the layout's own content.
                it.setDisplayShowTitleEnabled(false)
            }
        }

        // add podcast button click
        binding!!.addPodcastButton.setOnClickListener(ClickAction(11, this))
    }
}
