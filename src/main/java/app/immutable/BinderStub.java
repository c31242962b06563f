/*
 * Base for a local binder object that answers transactions for one interface descriptor and passes
 * interface-range calls to dispatchTransact for subclasses.
 */
package app.immutable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub
        extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        // Lets queryLocalInterface with this descriptor return this object within the same
        // process.
        this.attachInterface(this, descriptor);
    }

    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above 0xFFFFFF fall outside the interface-call range and go to Binder's own
        // handling. Lower codes first have the caller's interface token checked against this
        // descriptor.
        if (code > 0xFFFFFF) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return this.dispatchTransact(code, data, reply, flags);
    }
}
