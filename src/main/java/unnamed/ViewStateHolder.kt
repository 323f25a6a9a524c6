package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A state the screen observes. The page's bridge sets it from the web view's JavaScript thread:
 * a value set off the main thread is posted to it, as LiveData only takes values there.
 */
class ViewStateHolder<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
