/*
 * Groups Rx disposables so they can be disposed together. add, delete and remove first check the
 * volatile disposed flag without locking, then check it again under the set's monitor. Because
 * dispose sets the flag under that same monitor, a set that is disposed in between never stores a
 * new disposable. clear and dispose detach the ResourceSet under the lock, then dispose its items
 * outside it, collect any failures and rethrow them at the end.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer as RxDisposableContainer
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * RxJava's CompositeDisposable under the names the code uses. The Int constructor argument (always
 * 0) selects nothing. The lego adapter reads [disposed] and [resources] directly under the set's
 * lock, as CompositeDisposable.size() does, so both are fields.
 */
open class DisposableSet(capacity: Int) : Disposable, RxDisposableContainer {

    @JvmField
    @Volatile
    var disposed = false

    @JvmField
    var resources: ResourceSet? = null

    override fun add(disposable: Disposable): Boolean {
        if (!disposed) {
            synchronized(this) {
                if (!disposed) {
                    // The ResourceSet is created on the first add, and created again after clear
                    // has set it to null.
                    val set = resources ?: ResourceSet().also { resources = it }
                    set.add(disposable)
                    return true
                }
            }
        }
        // A set that is already disposed disposes the incoming disposable at once, and the caller
        // gets false.
        disposable.dispose()
        return false
    }

    override fun remove(disposable: Disposable): Boolean {
        // remove is delete plus disposing; delete alone detaches the disposable without disposing
        // it.
        if (delete(disposable)) {
            disposable.dispose()
            return true
        }
        return false
    }

    override fun delete(disposable: Disposable): Boolean {
        if (disposed) {
            return false
        }
        synchronized(this) {
            if (disposed) {
                return false
            }
            // Gives false when nothing was ever added (resources is null) or when the disposable
            // is not held.
            return resources?.remove(disposable) == true
        }
    }

    /** Disposes every held disposable; the set stays usable. */
    fun clear() {
        if (disposed) {
            return
        }
        val set: ResourceSet?
        synchronized(this) {
            if (disposed) {
                return
            }
            set = resources
            // Unlike dispose, clear leaves disposed false, so a later add starts a fresh
            // ResourceSet.
            resources = null
        }
        dispose(set)
    }

    override fun dispose() {
        if (disposed) {
            return
        }
        val set: ResourceSet?
        synchronized(this) {
            if (disposed) {
                return
            }
            disposed = true
            set = resources
            resources = null
        }
        dispose(set)
    }

    override fun isDisposed(): Boolean = disposed

    private fun dispose(set: ResourceSet?) {
        if (set == null) {
            return
        }
        var errors: MutableList<Throwable>? = null
        // Iterates over a copy, and every item is disposed even if an earlier one throws.
        for (disposable in set.toList()) {
            try {
                disposable.dispose()
            } catch (error: Throwable) {
                // Fatal errors such as VirtualMachineError are rethrown at once and end the loop.
                Exceptions.throwIfFatal(error)
                errors = (errors ?: ArrayList()).apply { add(error) }
            }
        }
        if (errors != null) {
            // A single failure is rethrown as it is if unchecked, or wrapped in a RuntimeException
            // otherwise; two or more failures become one CompositeException.
            if (errors.size == 1) {
                throw ExceptionHelper.wrapOrThrow(errors[0])
            }
            throw CompositeException(errors)
        }
    }
}

/** The disposables a [DisposableSet] holds; [size] is a field because Java code reads it. */
class ResourceSet {
    private val items = LinkedHashSet<Disposable>()

    @JvmField
    var size = 0

    fun add(disposable: Disposable): Boolean = items.add(disposable).also { size = items.size }

    fun remove(disposable: Disposable): Boolean = items.remove(disposable).also { size = items.size }

    fun toList(): List<Disposable> = items.toList()
}

typealias DisposableBag = DisposableSet
typealias DisposableContainer = DisposableSet
typealias DisposableGroup = DisposableSet
typealias Disposables = DisposableSet
