package unnamed

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Conversions the code calls as `Conversions.x(..)`, also a base class ([ByteArrays]). Members
 * called from Java are @JvmStatic members of the companion; Kotlin-only ones are extensions of
 * `Conversions.Companion` kept in the files of their part.
 */
open class Conversions {
    companion object {
        // Part H2 (RxJava copies): MappedSource

        /** Rethrows the errors no operator may swallow, as RxJava's Exceptions.throwIfFatal does. */
        @JvmStatic
        fun throwIfFatal(error: Throwable) = io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error)


        // Issue 3 (H1), library names: an RxJava source as LiveData.

        fun <T : Any> toLiveData(source: ObservableSource<T>): LiveData<T> = LiveDataAdapter(source)
    }
}
