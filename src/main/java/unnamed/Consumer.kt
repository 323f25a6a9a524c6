package unnamed

import androidx.lifecycle.Observer

/**
 * Single-method callback, a LiveData Observer: onChanged passes the value to accept.
 */
interface Consumer<T> : Observer<T> {
    fun accept(t: T)

    override fun onChanged(t: T) = accept(t)
}
