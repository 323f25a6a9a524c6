/*
 * Shows a debug screen with four editable URLs: music API, music webview, podcast API and podcast
 * webview. onCreate inflates the layout and binds each required view, throwing with the first
 * missing ID, then sets up the toolbar. It starts four repository tasks on the io scheduler, and
 * their results reach consumers built with this activity on the main thread. Each edit field gets
 * a UrlEditorListener around its own action, and the view model's resultState stream is observed
 * the same way. Every subscription goes into one DisposableBag that onDestroy disposes.
 */
package com.garlemex.creators.features.debugmenu

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.garlemex.analytics.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.CallableTask
import unnamed.DebugMenuErrorBinder
import unnamed.DebugMenuTextSetter
import unnamed.DebugMenuUrlTextSetter
import unnamed.DebugMenuViewModel
import unnamed.DebugMenuViews
import unnamed.DisposableBag
import unnamed.DslHelpers
import unnamed.FunctionConsumer
import unnamed.LambdaConsumer
import unnamed.MusicApiUrlAction
import unnamed.MusicWebviewUrlAction
import unnamed.ObservedTask
import unnamed.PodcastApiUrlAction
import unnamed.PodcastWebviewUrlAction
import unnamed.PodcastWebviewUrlTextSetter
import unnamed.RepositoryCall
import unnamed.RepositoryQuery
import unnamed.ResultObserver
import unnamed.ResultStateHandler
import unnamed.StateConsumer
import unnamed.StoreOwnerHolder
import unnamed.UrlEditorListener

class DebugMenuActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must come from a single thread;
     * here that is the main thread inside onCreate.
     */
    val viewModel: DebugMenuViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DslHelpers.resolveViewModel(DslHelpers.containerOf(this), null, {
            StoreOwnerHolder(viewModelStore)
        }, DebugMenuViewModel::class, null) as DebugMenuViewModel
    }
    /**
     * Assigned only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DebugMenuViews
    val disposables = DisposableBag(0)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Inflated without a parent and with attachToRoot false, so the root itself is later
        // handed to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_debug_menu, null, false)
        // Bind the views, reporting the first one that is missing
        var missingId = R.id.debug_menu_toolbar
        val toolbar = DslHelpers.findChildView(view, R.id.debug_menu_toolbar) as Toolbar?
        if (toolbar != null) {
            // missingId is moved forward before each lookup, so the final exception names exactly
            // the view that returned null. If the toolbar and musicApiUrlEditText are found but
            // musicApiUrlLayout is not, it names musicApiUrlLayout.
            missingId = R.id.musicApiUrlEditText
            val musicApiUrl = DslHelpers.findChildView(view, R.id.musicApiUrlEditText) as TextInputEditText?
            if (musicApiUrl != null) {
                missingId = R.id.musicApiUrlLayout
                // Each layout is only checked for presence; none of them is kept in the binding.
                if (DslHelpers.findChildView(view, R.id.musicApiUrlLayout) as TextInputLayout? != null) {
                    missingId = R.id.musicWebviewUrlEditText
                    val musicWebviewUrl = DslHelpers.findChildView(view, R.id.musicWebviewUrlEditText) as TextInputEditText?
                    if (musicWebviewUrl != null) {
                        missingId = R.id.musicWebviewUrlLayout
                        if (DslHelpers.findChildView(view, R.id.musicWebviewUrlLayout) as TextInputLayout? != null) {
                            missingId = R.id.podcastApiUrlEditText
                            val podcastApiUrl = DslHelpers.findChildView(view, R.id.podcastApiUrlEditText) as TextInputEditText?
                            if (podcastApiUrl != null) {
                                missingId = R.id.podcastApiUrlLayout
                                if (DslHelpers.findChildView(view, R.id.podcastApiUrlLayout) as TextInputLayout? != null) {
                                    missingId = R.id.podcastWebviewUrlEditText
                                    val podcastWebviewUrl = DslHelpers.findChildView(view,
                                        R.id.podcastWebviewUrlEditText) as TextInputEditText?
                                    if (podcastWebviewUrl != null) {
                                        missingId = R.id.podcastWebviewUrlLayout
                                        if (DslHelpers.findChildView(view, R.id.podcastWebviewUrlLayout) as TextInputLayout? != null) {
                                            // The cast requires the layout's root to be a
                                            // NestedScrollView; any other root throws
                                            // ClassCastException here.
                                            val rootView = view as NestedScrollView
                                            binding = DebugMenuViews(rootView, toolbar, musicApiUrl, musicWebviewUrl,
                                                podcastApiUrl, podcastWebviewUrl)
                                            setContentView(rootView)

                                            // Set after setContentView so supportActionBar is
                                            // non-null in the block below, where home-as-up shows
                                            // the arrow handled in onOptionsItemSelected.
                                            setSupportActionBar(binding.debugMenuToolbar)
                                            supportActionBar?.apply {
                                                setTitle(getString(R.string.debug_menu_title))
                                                setDisplayHomeAsUpEnabled(true)
                                            }

                                            val io = Schedulers.io()

                                            // Each of the four blocks follows one pattern: the
                                            // repository work runs on io, the result is handed to
                                            // the main thread, and the observer joins disposables
                                            // so onDestroy disposes it.
                                            val textSetterObserver = ResultObserver(FunctionConsumer(DebugMenuTextSetter(this), 1))
                                            ObservedTask(CallableTask(RepositoryCall(viewModel.repository, 0)).runOn(io), AndroidSchedulers.mainThread())
                                                .subscribe(textSetterObserver)
                                            disposables.add(textSetterObserver)

                                            val urlTextSetterObserver = ResultObserver(LambdaConsumer(DebugMenuUrlTextSetter(this), 1))
                                            ObservedTask(CallableTask(RepositoryCall(viewModel.repository, 1)).runOn(io), AndroidSchedulers.mainThread())
                                                .subscribe(urlTextSetterObserver)
                                            disposables.add(urlTextSetterObserver)

                                            val toastObserver = ResultObserver(FunctionConsumer(PodcastWebviewUrlTextSetter(this), 0))
                                            // Unlike the other three tasks, this one uses
                                            // RepositoryQuery, with the repository passed as the
                                            // second argument.
                                            ObservedTask(CallableTask(RepositoryQuery(0, viewModel.repository)).runOn(io), AndroidSchedulers.mainThread())
                                                .subscribe(toastObserver)
                                            disposables.add(toastObserver)

                                            val errorObserver = ResultObserver(LambdaConsumer(DebugMenuErrorBinder(this), 0))
                                            ObservedTask(CallableTask(RepositoryCall(viewModel.repository, 2)).runOn(io), AndroidSchedulers.mainThread())
                                                .subscribe(errorObserver)
                                            disposables.add(errorObserver)

                                            // Each URL field gets its own action, and the listener
                                            // also receives this activity.
                                            binding.podcastWebviewUrlEditText.setOnEditorActionListener(
                                                UrlEditorListener(PodcastWebviewUrlAction(this), this))

                                            binding.podcastApiUrlEditText.setOnEditorActionListener(
                                                UrlEditorListener(PodcastApiUrlAction(this), this))

                                            binding.musicWebviewUrlEditText.setOnEditorActionListener(
                                                UrlEditorListener(MusicWebviewUrlAction(this), this))

                                            binding.musicApiUrlEditText.setOnEditorActionListener(
                                                UrlEditorListener(MusicApiUrlAction(this), this))

                                            // hide() wraps the stream so this subscriber sees only
                                            // an Observable, not its source type. Subscription
                                            // happens on io, while states are delivered on the
                                            // main thread.
                                            disposables.add(viewModel.resultState.hide()
                                                .subscribeOn(io)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(StateConsumer(ResultStateHandler(this), 0)))
                                            // Returning here skips the throw; reaching the end of
                                            // the method means some lookup returned null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending tasks and the state stream from
        // delivering to this activity once it is being destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's Up arrow acts as a back press, and returning true marks the item as
            // handled.
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
