// Stand-in for the Flutter engine internals (renamed package updates).
package updates;

public class UpdateSource {
    public UpdateChannel channel;
}
