// Stand-in for Play Core HSDP service internals (renamed package protocol).
package protocol;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy {
    public ServiceProxy(IBinder binder, String descriptor, int kind) {
    }

    public Parcel B() {
        return null;
    }

    public void J0(int code, Parcel data) throws RemoteException {
    }
}
