// Stand-in for Play Core HSDP service internals (renamed package client).
package client;

import java.util.HashMap;

public class ServiceListener {
    public ServiceConnectionManager connectionManager;
    public SessionClient sessionCallback;
    public HashMap sessions;
}
