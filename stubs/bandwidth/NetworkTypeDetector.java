// Stand-in for ExoPlayer internals (renamed package bandwidth).
package bandwidth;

public class NetworkTypeDetector {
    public int getNetworkType() {
        return 0;
    }
}
