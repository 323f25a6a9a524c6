package unnamed

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.android.gms.dynamic.IObjectWrapper
import java.io.IOException

// Tag manager and Play services binder internals that the copies call.

/**
 * A client proxy of a binder interface named [descriptor]: calls are written to a parcel that
 * starts with the interface token, then sent with [flags].
 */
open class BinderProxy(private val remote: IBinder, private val descriptor: String, private val flags: Int) : IInterface {
    override fun asBinder(): IBinder = remote

    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /**
     * Sends [data] as call [code] and rethrows an exception the remote side reports.
     */
    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, flags)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}

object ParcelUtils {
    /**
     * Writes 1 and the parcelable, or 0 for null.
     */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeStrongInterface(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }
}

/**
 * The measurement event listener interface a [MeasurementEventListenerProxy] calls.
 */
interface MeasurementEventListener : IInterface {
    fun onEvent(timestamp: Long, params: Bundle, origin: String, name: String)
}

/**
 * The tag manager service interface a [TagManagerApiProxy] calls.
 */
interface TagManagerApi : IInterface {
    fun initialize(context: com.google.android.gms.dynamic.ObjectWrapper<*>, containerCallback: ContainerCallback, loadCallback: ContainerLoadCallback)

    fun previewIntent(
        intent: android.content.Intent,
        context: com.google.android.gms.dynamic.ObjectWrapper<*>,
        appContext: com.google.android.gms.dynamic.ObjectWrapper<*>,
        containerCallback: ContainerCallback,
        loadCallback: ContainerLoadCallback
    )
}

interface ContainerCallback : IInterface

interface ContainerLoadCallback : IInterface

/**
 * A wrapped object passed across processes.
 */
interface WrappedObject : IObjectWrapper

/**
 * A failed request that the server answered 503: try again later.
 */
class zznl(message: String) : IOException(message)

object Logging {
    @JvmStatic
    fun warn(message: String, throwable: Throwable?) {
        Log.w("GoogleTagManager", message, throwable)
    }
}
