// Stand-in for Play Core HSDP service internals (renamed package client).
package client;

import android.os.Binder;

public class SessionClient extends Binder {
    public ServiceListener owner;
}
