/*
 * Binder proxy whose methods each send a request through the inherited S with a transaction code
 * and read one value from the reply Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SdkProxy extends rz implements DV
{
    @Override
    public final zN getAdapterCreator() {
        final Parcel reply = this.S(this.Q(), 2);
        final zN creator = xN.x3(reply.readStrongBinder());
        // The reply is recycled only after the value is read.
        reply.recycle();
        return creator;
    }

    @Override
    public final S60 getLiteSdkVersion() {
        final Parcel reply = this.S(this.Q(), 1);
        final S60 version = (S60) GH.a(reply, S60.CREATOR);
        reply.recycle();
        return version;
    }

    public SdkProxy(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
