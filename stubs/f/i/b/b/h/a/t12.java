// Stand-in for the Google Mobile Ads internal ad loader builder (shrunk name f.i.b.b.h.a.t12): keeps
// the listeners it is given. Its methods declare RemoteException as the callers catch it.
package f.i.b.b.h.a;

import android.content.Context;
import android.os.RemoteException;

public class t12 {

    public final Context context;
    public final String adUnitId;
    public m3 nativeAdListener;
    public q02 adListener;

    public t12(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Adds the unified native ad listener. */
    public void a(m3 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    /** Sets the ad listener. */
    public void a(q02 listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader: the settings kept here are the loader. */
    public t12 l0() throws RemoteException {
        return this;
    }
}
