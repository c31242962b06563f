package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base helper class for binder proxy stubs. */
public class RemoteProxy implements IInterface {

	/** The remote binder. */
	private final IBinder binder;

	/** The interface descriptor, written as the interface token. */
	private final String descriptor;

	/** Sets the remote service binder and its interface descriptor. */
	protected RemoteProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	/**
	 * Sends the data parcel to the remote binder and always recycles it.
	 * @return The reply Parcel with readException() already called on it.
	 */
	protected final Parcel transactAndRead(int transactionCode, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			binder.transact(transactionCode, data, reply, 0);
			// This rethrows any exception the remote side wrote into the reply. The catch below
			// then frees the reply before propagating.
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	protected final void transactAndRecycle(int transactionCode, Parcel data) throws RemoteException {
		transactAndRead(transactionCode, data).recycle();
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	/** Returns a Parcel with the interface descriptor for the service. */
	protected final Parcel newParcelWithToken() {
		Parcel parcel = Parcel.obtain();
		// The token must be written first, before any arguments, because the receiving stub checks
		// it at the start of the parcel.
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}
}
