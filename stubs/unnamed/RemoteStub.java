package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stands in for Play services' AIDL BaseStub: a Binder that checks the descriptor and hands calls to dispatchTransaction. */
public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) { attachInterface(this, descriptor); }

    @Override public IBinder asBinder() { return this; }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException { return false; }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
