package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import org.reactivestreams.Publisher
import java.io.Closeable

// The app's androidx lifecycle base classes, and the adapter that turns an RxJava
// source into LiveData (lifecycle-reactivestreams' LiveDataReactiveStreams, not served at
// lifecycle 2.3.1).

/**
 * The app's androidx ViewModel. [tags] and [closeables] are the tag map and closeable set a
 * ViewModel keeps; ViewModelRegistry closes what they hold before it calls [onCleared].
 */
open class BaseViewModel : ViewModel() {

    val tags: MutableMap<String, Any?> = HashMap()

    val closeables: MutableSet<Closeable> = LinkedHashSet()

    public override fun onCleared() {
    }
}

/** MutableLiveData with the setter name the code calls: set. */
open class MutableLiveValue<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    fun set(value: T) = setValue(value)
}

/**
 * LiveData fed by an RxJava source: subscribed while the LiveData has an active observer, each
 * item posted as the value. An error from the source goes to RxJava's error handler, as
 * LiveDataReactiveStreams throws it.
 */
class LiveDataAdapter<T : Any>(private val source: ObservableSource<T>) : LiveData<T>() {

    private var subscription: Disposable? = null

    override fun onActive() {
        subscription = Observable.wrap(source).subscribe { postValue(it) }
    }

    override fun onInactive() {
        subscription?.dispose()
        subscription = null
    }

    companion object {
        @JvmStatic
        fun <T : Any> fromPublisher(publisher: Publisher<T>): LiveData<T> =
            LiveDataAdapter(Observable.fromPublisher(publisher))
    }
}

object FlowLiveData {
    @JvmStatic
    fun <T : Any> from(source: ObservableSource<T>): LiveData<T> = LiveDataAdapter(source)
}

/** The LiveData observer [deezer.android.music.features.content.FunctionObserver]. */
typealias FunctionObserver<T> = deezer.android.music.features.content.FunctionObserver<T>

/** A function as a LiveData observer, built with the index the calls pass (it selects nothing). */
fun <T> ObserverWrapper(function: (T) -> Unit, kind: Int) = FunctionObserver(function)
