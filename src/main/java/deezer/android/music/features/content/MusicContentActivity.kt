/*
 * Hosts the music content screen: it inflates a data-bound layout with a toolbar, a navigation
 * host and a navigation bar, then observes the view model's state stream and event publisher.
 * Loading starts from the launching intent. With no URI, or no artist id in it, default content
 * loads. Otherwise a repository read, an artist request and a content request are combined off the
 * main thread, and the result reaches the view model on the main thread. The view model and two
 * injected dependencies are created lazily on first access.
 */
package deezer.android.music.features.content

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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ActivityMusicContentBinding
import unnamed.AlbumResolver
import unnamed.ArtistMapper
import unnamed.ArtistUriMatcher
import androidx.databinding.DataBindingUtil
import unnamed.CallbackTaskObserver
import unnamed.ContentErrorHandler
import unnamed.ContentLoadedHandler
import unnamed.ContentMapper
import unnamed.ContentNavigator
import unnamed.DisposableBag
import unnamed.DslHelpers
import unnamed.EventHandler
import unnamed.FlatMapTask
import unnamed.FromCallableTask
import unnamed.LiveDataAdapter
import unnamed.MapTask
import unnamed.MusicContentViewModel
import unnamed.ObserveOnTask
import unnamed.RepositoryCallable
import unnamed.SettingsConfig
import unnamed.SingleTask
import unnamed.StateHandler
import unnamed.TaggedCallbackAdapter
import unnamed.TaggedCombiner
import unnamed.TaggedFunctionAdapter

class MusicContentActivity : AppCompatActivity() {

    lateinit var binding: ActivityMusicContentBinding
    /**
     * Holds the activity's own subscriptions; onDestroy disposes it, which ends the state-stream
     * subscription made in onCreate.
     */
    val disposables = DisposableBag(0)
    /**
     * NONE mode does no locking, so first access has to happen on a single thread; here that is
     * the main thread, in onCreate or onActivityResult.
     */
    val viewModel: MusicContentViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ContentViewModelFactory(this, ActivityViewModelStoreFactory(this))
    )
    /**
     * settingsConfig is only touched when the settings menu item is chosen, so the injector lookup
     * is deferred until then.
     */
    private val settingsConfig: SettingsConfig by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            SettingsConfigFactory(this)
    )
    private val uriMatcher: ArtistUriMatcher by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            UriMatcherFactory(this)
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the artist selection result is handled here
        if (requestCode != 6135) {
            return
        }

        // Result code 0 only logs, while 1 and 2 both reload the default content. Any other code
        // throws IllegalStateException from inside the activity callback.
        when (resultCode) {
            0 -> {
                Log.d("MusicContentActivity", "No artist selected")
            }
            1 -> {
                viewModel.loadDefaultContent()
            }
            2 -> {
                viewModel.loadDefaultContent()
            }
            else -> throw IllegalStateException("Unsupported result code: $resultCode")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated without a parent and unattached, then installed as the whole
        // content view.
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_music_content,
                null,
                false,
                null
        ) as ActivityMusicContentBinding
        setContentView(binding.root)

        // The toolbar becomes the action bar with its title hidden; onCreateOptionsMenu later
        // fills it from the menu resource.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        (supportFragmentManager.findFragmentById(R.id.content_nav_host_fragment) as NavHostFragment)
                .let { navHostFragment ->
                    navHostFragment.navController.also { navController ->
                        navController.navigatorProvider.addNavigator(
                                ContentNavigator(this, navHostFragment.childFragmentManager)
                        )

                        // ContentNavigator is registered before setGraph because setting the graph
                        // resolves each destination against the navigator provider. If the host
                        // fragment is missing, the cast above throws first.
                        navController.setGraph(R.navigation.navigation_music_content_graph, null)
                        // Keeps the navigation bar's selected item in step with the controller's
                        // current destination and routes taps to it.
                        NavigationUI.setupWithNavController(binding.navigationBar, navController)
                    }
                }

        val ioScheduler = Schedulers.io()
        // Subscription work runs on the IO scheduler, while StateHandler receives each state on
        // the main thread. The returned disposable goes into disposables, so onDestroy cancels it.
        disposables.add(
                viewModel.stateSubject.hide()
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TaggedFunctionAdapter(StateHandler(this), 6))
        )

        // The activity is the lifecycle owner, so EventHandler only receives events while the
        // activity is at least started, and the observer is removed on destroy.
        LiveDataAdapter.fromPublisher(viewModel.eventPublisher)
                .observe(this, FunctionObserver(EventHandler(this)))

        intent.data.also { uri ->
            if (uri == null) {
                viewModel.loadDefaultContent()

            } else {
                // Match code 2 takes path segments 2 and 4 as the artist and album ids, and code 1
                // takes only segment 2. For example, the path /a/b/42/c/7 under code 2 gives
                // artist 42 and album 7. Any other match code yields no ids.
                val (artistId, albumId) = when (uriMatcher.uriMatcher.match(uri)) {
                    2 -> Pair(
                            uri.pathSegments[2],
                            uri.pathSegments[4]
                    )
                    1 -> Pair(
                            uri.pathSegments[2],
                            null
                    )
                    else -> Pair(null, null)
                }

                // A null or empty artist id falls back to default content, so a URI that does not
                // match behaves like no URI at all.
                if (artistId.isNullOrEmpty()) {
                    viewModel.loadDefaultContent()

                } else {
                    // Combines the three requests and delivers the result on the main thread
                    val repository = viewModel.repository
                    val fromRepository = FromCallableTask(RepositoryCallable(repository, 1))
                    val service = repository.service
                    // The artist response is mapped by ArtistMapper. The content response is
                    // flat-mapped through AlbumResolver, which gets the album id (null for match
                    // code 1), and is then mapped by ContentMapper.
                    val artist = MapTask(
                            service.requestArtist(artistId),
                            TaggedFunctionAdapter(ArtistMapper(viewModel), 8)
                    )
                    val content = FlatMapTask(
                            service.requestContent(artistId),
                            TaggedCallbackAdapter(AlbumResolver(albumId, viewModel), 8)
                    )
                    // TaggedCombiner merges the repository result, the artist and the mapped
                    // content into the single value passed to ContentLoadedHandler.
                    val combined = SingleTask.zip(
                            fromRepository,
                            artist,
                            MapTask(content, TaggedFunctionAdapter(ContentMapper(viewModel), 9)),
                            TaggedCombiner(2)
                    )
                    // The combined task is subscribed on the IO scheduler and its outcome is
                    // observed on the main thread, so both handlers below run on the UI thread.
                    val observed = ObserveOnTask(
                            combined.subscribeOn(ioScheduler),
                            AndroidSchedulers.mainThread()
                    )
                    val observer = CallbackTaskObserver(
                            TaggedFunctionAdapter(ContentLoadedHandler(viewModel), 10),
                            TaggedCallbackAdapter(ContentErrorHandler, 9)
                    )
                    observed.subscribe(observer)
                    // The observer is added to the view model's disposables, not the activity's,
                    // so the activity's onDestroy does not cancel this load.
                    viewModel.disposables.add(observer)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.music_content_menu, menu)
        return true
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops state callbacks from reaching the activity once
        // it is being torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item opens settingsConfig.settingsUrl through ACTION_VIEW, and returning
        // true marks it handled. All other items are passed to the superclass.
        return if (item.itemId == R.id.settings) {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(settingsConfig.settingsUrl)
                    )
            )

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
