package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import org.reactivestreams.Publisher
import java.io.Closeable

// androidx lifecycle classes under the names the code uses, and the adapter that turns an RxJava
// source into LiveData (lifecycle-reactivestreams' LiveDataReactiveStreams, not served at
// lifecycle 2.3.1).

/**
 * The androidx ViewModel under its obfuscated name: c() is onCleared. [a_4] and [b_3] are the
 * tag map and closeable set a ViewModel keeps; ViewModelRegistry closes what they hold before it
 * calls c().
 */
open class gl1 : ViewModel() {

    val a_4: MutableMap<String, Any?> = HashMap()

    val b_3: MutableSet<Closeable> = LinkedHashSet()

    open fun c() {
    }

    override fun onCleared() = c()
}

typealias BaseViewModel = gl1

/** MutableLiveData with the setter names the code calls: set, and the obfuscated i. */
open class MutableLiveValue<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    fun set(value: T) = setValue(value)

    fun i(value: T) = setValue(value)
}

typealias cq0<T> = MutableLiveValue<T>

/** Transformations.distinctUntilChanged under the names the code calls it by. */
object LiveDataTransforms {
    @JvmStatic
    fun <T> distinct(source: LiveData<T>): LiveData<T> = Transformations.distinctUntilChanged(source)

    @JvmStatic
    fun <T> a(source: LiveData<T>): LiveData<T> = distinct(source)

    @JvmStatic
    fun <T> toLiveData(source: LiveData<T>): LiveData<T> = distinct(source)
}

typealias bh1 = LiveDataTransforms
typealias LiveDataConverter = LiveDataTransforms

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
