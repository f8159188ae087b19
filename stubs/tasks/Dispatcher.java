// Stand-in for Google Play services internals (renamed package tasks).
package tasks;

public interface Dispatcher {
    void dispatchFinish(int id, ResultPayload payload);

    void dispatchStart(int id, StartRequest request);
}
