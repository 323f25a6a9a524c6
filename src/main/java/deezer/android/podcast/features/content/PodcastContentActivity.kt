/*
 * Builds the podcast content screen: a toolbar, a navigation host linked to a bottom navigation
 * bar, and a settings menu item that opens the configured URL. Each destination event from the
 * view model launches PodcastSelectionActivity for a result. The result code then decides whether
 * this activity finishes, only logs, or asks the view model to toggle the selection again.
 * onCreate subscribes to those events before it first calls togglePodcastSelection, and onDestroy
 * disposes that subscription.
 */
package deezer.android.podcast.features.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.garlemex.analytics.R
import deezer.android.podcast.features.podcastselection.PodcastSelectionActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ActivityPodcastContentBinding
import unnamed.AndroidExtensions
import unnamed.AppConfig
import androidx.databinding.DataBindingUtil
import unnamed.DisposableContainer
import unnamed.OnDestinationsChangedListener
import unnamed.PodcastContentViewModel
import unnamed.ScopeHolder
import unnamed.ViewModelStoreHolder

/**
 * Hosts the podcast content navigation and opens the podcast selection for a result whenever the
 * view model emits a destination event.
 */
class PodcastContentActivity : AppCompatActivity() {
    /**
     * Set in onCreate and read with !! after that.
     */
    private var binding: ActivityPodcastContentBinding? = null
    private val disposables = DisposableContainer(0)

    /**
     * Unsynchronized lazy, bound to this activity's viewModelStore.
     */
    private val viewModelLazy: Lazy<PodcastContentViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        AndroidExtensions.resolveViewModel(
            AndroidExtensions.dependencyContext(this),
            null,
            { ViewModelStoreHolder(viewModelStore) },
            PodcastContentViewModel::class,
            null
        )
    }
    private val viewModel: PodcastContentViewModel
        get() = viewModelLazy.value
    /**
     * Resolved on first access, which here happens only when the settings item is tapped.
     */
    private val configLazy: Lazy<AppConfig> = lazy {
        (AndroidExtensions.dependencyContext(this).registry as ScopeHolder).rootScope().get(null, AppConfig::class, null)
    }

    companion object {
        private const val TAG = "PodcastContentActivity"
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * Marks results coming from PodcastSelectionActivity; results with any other request code
         * are ignored.
         */
        private const val REQUEST_CODE_FROM_PODCAST_SELECTION = 0x1AD6
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK finishes this activity, RESULT_CANCELED only logs, RESULT_FIRST_USER toggles
        // the selection again, and any other result code throws.
        if (requestCode == REQUEST_CODE_FROM_PODCAST_SELECTION) {
            when (resultCode) {
                RESULT_OK -> {
                    finish()
                }
                RESULT_CANCELED -> {
                    Log.d(TAG, "No podcast selected")
                }
                RESULT_FIRST_USER -> {
                    viewModel.togglePodcastSelection()
                }
                else -> {
                    throw IllegalStateException("Unsupported result code: $resultCode")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then installed as the content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_podcast_content, null, false, null)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbar)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)

        (supportFragmentManager.findFragmentById(R.id.content_nav_host_fragment) as NavHostFragment).let { host ->
            host.navController.let { navController ->
                navController.navigatorProvider.addNavigator(OnDestinationsChangedListener(this, host.childFragmentManager))
                // The custom navigator is added before setGraph, because inflating a graph that
                // names a navigator missing from the provider fails.
                navController.setGraph(R.navigation.navigation_podcast_content_graph, null)
                // Links the bottom bar's selected item to the current destination.
                NavigationUI.setupWithNavController(binding!!.bottomView, navController)
            }
        }

        // Each event opens the podcast selection, and its result comes back through onActivityResult.
        val subscription = viewModel.currentDestinationEvent.hide()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivityForResult(
                    Intent(this, PodcastSelectionActivity::class.java),
                    REQUEST_CODE_FROM_PODCAST_SELECTION
                )
            }
        disposables.add(subscription)

        // Runs after the subscription exists, so an event this call pushes to
        // currentDestinationEvent already has a subscriber.
        viewModel.togglePodcastSelection()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.content_menu, menu)
        return true
    }

    override fun onDestroy() {
        // Stops the event subscription, so no selection activity is launched after destruction.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The settings item opens settingsUrl in a viewer; every other item is passed to the
        // default handling.
        return if (item!!.itemId == R.id.settings) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(configLazy.value.settingsUrl)))
            true
        } else super.onOptionsItemSelected(item)
    }
}
