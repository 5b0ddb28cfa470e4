/*
 * Client proxy for the install referrer binder service. A subclass gets a parcel already stamped
 * with the interface token from newRequestParcel, writes its arguments, and passes it to
 * transactForReply. That method sends transaction code 1 and returns the reply after rethrowing
 * any exception the service reported.
 */
package valronor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ReferrerServiceProxy
        implements IInterface
{
    private final IBinder binder;

    private final String descriptor;

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * This takes ownership of data and recycles it in every case. On success the caller must
     * recycle the returned reply; on failure the reply is recycled here before the exception is
     * rethrown.
     */
    protected final Parcel transactForReply(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(1, data, reply, 0);
            reply.readException();
        }
        catch (RuntimeException | RemoteException e){
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        return reply;
    }

    protected ReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
        // The descriptor written as the interface token must match the one the service checks, or
        // the call is rejected remotely.
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
