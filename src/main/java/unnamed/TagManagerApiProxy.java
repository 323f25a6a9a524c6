/*
 * Client-side binder proxy for a remote API with two calls. Each call packs its arguments into a
 * parcel and sends one transaction: initialize as code 1, previewIntent as code 3.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class TagManagerApiProxy extends BinderProxy implements TagManagerApi {


    public TagManagerApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.tagmanager.ITagManagerApi", 0);
    }

    @Override
    public final void initialize(ObjectWrapper objectWrapper, ContainerCallback containerCallback, ContainerLoadCallback containerLoadCallback) {
        Parcel parcel = obtainParcel();
        // The three strong interface references go in this fixed order, since parcel contents are
        // read by position.
        ParcelUtils.writeStrongInterface(parcel, objectWrapper);
        ParcelUtils.writeStrongInterface(parcel, containerCallback);
        ParcelUtils.writeStrongInterface(parcel, containerLoadCallback);
        transact(parcel, 1);
    }

    @Override
    public final void previewIntent(Intent intent, ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ContainerCallback containerCallback, ContainerLoadCallback containerLoadCallback) {
        Parcel parcel = obtainParcel();
        // The intent goes first as a parcelable, then two wrappers and two callbacks. This order
        // must stay in step with the receiving side.
        ParcelUtils.writeParcelable(parcel, intent);
        ParcelUtils.writeStrongInterface(parcel, objectWrapper);
        ParcelUtils.writeStrongInterface(parcel, objectWrapper2);
        ParcelUtils.writeStrongInterface(parcel, containerCallback);
        ParcelUtils.writeStrongInterface(parcel, containerLoadCallback);
        transact(parcel, 3);
    }
}
