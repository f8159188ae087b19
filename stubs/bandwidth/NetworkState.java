// Stand-in for ExoPlayer internals (renamed package bandwidth).
package bandwidth;

import android.content.Context;

public class NetworkState {
    public int networkType;
    public boolean resetOnNetworkChange;
    public String countryCode;
    public Context context;
    public long bitrateEstimate;
    public Object clock;
    public int activeTransfers;
    public long sampleStartMs;
    public long totalElapsedMs;
    public long totalBytes;
    public long sampleBytes;
    public SampleBuffer samples;

    /**
     * Always 0 in this stub; ExoPlayer returns a nonzero initial estimate for each network type.
     */
    public long bitrateEstimateFor(int networkType) {
        return 0L;
    }

    public void notifySample(int elapsedMs, long bytes, long bitrateEstimate) {
    }
}
