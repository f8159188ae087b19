// Stand-in for Play Core HSDP service internals (renamed package protocol).
package protocol;

import android.os.IBinder;

public class HpoaServiceProxy {
    public HpoaServiceProxy(IBinder binder, String descriptor, int kind) {
    }
}
