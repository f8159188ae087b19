// Stand-in for the Flutter engine internals (renamed package updates).
package updates;

public class UpdateChannel {
    public void send(Object target, String method, Object arguments, Object callback, int flags) {
    }
}
