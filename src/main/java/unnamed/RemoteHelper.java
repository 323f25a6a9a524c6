/*
 * Binder interface returning a count and a result; each call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteHelper extends IInterface {
    int getHelperCount() throws RemoteException;

    WrappedObject getHelperResult() throws RemoteException;
}
