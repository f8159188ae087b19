// Stand-in for CameraX internals (renamed package media).
package media;

public class TimedEntry {
    public long[] timestamps;
}
