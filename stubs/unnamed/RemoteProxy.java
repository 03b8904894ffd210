package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stands in for Play services' AIDL BaseProxy: writes the interface token and sends one-way calls to the remote binder. */
public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) { this.remote = remote; this.descriptor = descriptor; }

    @Override public IBinder asBinder() { return remote; }

    protected Parcel obtainData() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    protected void sendTransaction(int code, Parcel data) throws RemoteException {
        try { remote.transact(code, data, null, IBinder.FLAG_ONEWAY); } finally { data.recycle(); }
    }
}
