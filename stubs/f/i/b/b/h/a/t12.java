// Stand-in for the Google Mobile Ads internal ad loader builder (shrunk name f.i.b.b.h.a.t12): takes
// the listeners it is given (no ad ever arrives to tell them of). Its methods declare RemoteException
// as the callers catch it.
package f.i.b.b.h.a;

import android.os.RemoteException;

public class t12 {

    /** Adds the unified native ad listener. */
    public void a(m3 listener) throws RemoteException {
    }

    /** Sets the ad listener. */
    public void a(q02 listener) throws RemoteException {
    }

    /** Builds the loader: this builder is the loader. */
    public t12 l0() throws RemoteException {
        return this;
    }
}
