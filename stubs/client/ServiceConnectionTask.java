// Stand-in for Play Core HSDP service internals (renamed package client).
package client;

public class ServiceConnectionTask {
    public Object manager;
}
