/*
 * Client-side binder proxy that packs an onEvent call into a parcel and sends it to the remote
 * listener as transaction code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class MeasurementEventListenerProxy extends BinderProxy implements MeasurementEventListener {


    public MeasurementEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.IMeasurementEventListener", 0);
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        Parcel parcel = obtainParcel();
        // Fields are written as str, str2, bundle, then the long j. The receiving side must read
        // them in this same order.
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeLong(j);
        transact(parcel, 1);
    }
}
