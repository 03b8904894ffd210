/*
 * Binder callback for an age signals access request, which reports either a completion bundle or
 * an error bundle. Stub turns incoming transactions into calls on the local implementation, and
 * Proxy turns calls on a remote binder into transactions. Both sides use code 1 for completion and
 * code 2 for error, with one typed bundle as the whole payload. asInterface returns the local
 * object when the binder lives in this process and a Proxy otherwise.
 */
package com.google.android.play.agesignals.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.ParcelCodec;
import unnamed.RemoteProxy;
import unnamed.RemoteStub;

public interface IAgeSignalsAccessCallback extends IInterface {
    public abstract void onCompleteRequestAgeSignalsAccess(Bundle bundle) throws RemoteException;

    public abstract void onError(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends RemoteStub implements IAgeSignalsAccessCallback {
        public Stub() {
            // This descriptor must equal the one queried in asInterface and used by Proxy, or
            // local lookup and remote calls stop matching.
            super("com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
        }

        public static IAgeSignalsAccessCallback asInterface(IBinder iBinder) {
            // A null binder gives a null callback, so callers must check the result.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
            if (queryLocalInterface instanceof IAgeSignalsAccessCallback) {
                return (IAgeSignalsAccessCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                Bundle bundle = (Bundle) ParcelCodec.readTyped(parcel);
                ParcelCodec.enforceFullyRead(parcel);
                onCompleteRequestAgeSignalsAccess(bundle);
            } else {
                // Unknown codes return false so the transaction is reported as unhandled.
                if (code != 2) {
                    return false;
                }
                Bundle bundle = (Bundle) ParcelCodec.readTyped(parcel);
                ParcelCodec.enforceFullyRead(parcel);
                onError(bundle);
            }
            return true;
        }

        public static class Proxy extends RemoteProxy implements IAgeSignalsAccessCallback {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
            }

            @Override
            public void onCompleteRequestAgeSignalsAccess(Bundle bundle) throws RemoteException {
                Parcel data = obtainData();
                ParcelCodec.writeTyped(data, bundle);
                sendTransaction(1, data);
            }

            @Override
            public void onError(Bundle bundle) throws RemoteException {
                Parcel data = obtainData();
                ParcelCodec.writeTyped(data, bundle);
                sendTransaction(2, data);
            }
        }
    }
}
