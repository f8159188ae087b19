// Stand-in for ExoPlayer internals (renamed package bandwidth).
package bandwidth;

public class NetworkMonitor {
    public NetworkState state;
}
