/*
 * Shows the splash layout and, while the fragment is started, does two things. It forwards the
 * view model's logout events to a navigation observer. It also starts a background load from the
 * auth repository whose result reaches the view model after a delay. The event subscription is
 * held in the fragment's own container and cleared in onStop. The load's observer is registered
 * with the view model's disposables instead, so stopping the fragment does not cancel it.
 */
package com.garlemex.creators.features.startup.splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garlemex.analytics.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.CallableSingle
import unnamed.CallbackConsumer
import unnamed.CallbackObserver
import unnamed.DelayedSingle
import unnamed.DisposableContainer
import unnamed.FunctionDefaults
import unnamed.ListViewModel
import unnamed.RepositoryCallable
import unnamed.ResultConsumer
import unnamed.SchedulerHandoffSingle
import unnamed.SplashNavigationObserver
import unnamed.ViewModelResultCallback

class SplashFragment : Fragment() {

    val viewModel: ListViewModel by viewModel()

    /**
     * Holds the subscriptions made in onStart; it is cleared in onStop, so each start/stop pair
     * begins with it empty.
     */
    val disposables: DisposableContainer = DisposableContainer(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }


    override fun onStart() {
        super.onStart()

        // Forward the view model's events to the navigation observer.
        val background = Schedulers.io()
        disposables.add(
            viewModel.logoutEvents.hide()
                .subscribeOn(background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer(SplashNavigationObserver(this), 4))
        )

        // Load the data in the background, then hand it to the view model after a delay.
        val model = viewModel
        // Runs the repository call on the io scheduler; each onStart issues a new call.
        val loadedData = CallableSingle(RepositoryCallable(1, model.authRepository))
            .subscribeOn(background)
        val mainThreadData = SchedulerHandoffSingle(loadedData, AndroidSchedulers.mainThread())
        val unit = TimeUnit.MILLISECONDS
        val timer = Schedulers.computation()
        if (unit == null) {
            throw NullPointerException("unit is null")
        }
        if (timer == null) {
            throw NullPointerException("scheduler is null")
        }
        val delayedData = DelayedSingle(mainThreadData, unit, timer)
        val observer = CallbackObserver(
            ResultConsumer(ViewModelResultCallback(model), 3),
            FunctionDefaults.defaultErrorHandler,
        )
        delayedData.subscribe(observer)
        // Registered with the view model rather than this fragment, so the result callback can
        // still run after onStop.
        model.disposables.add(observer)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }
}
