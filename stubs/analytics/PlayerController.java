// Stand-in for ExoPlayer internals (renamed package analytics).
package analytics;

import load.ResultListener;
import source.PairItem;
import source.PairSink;

public class PlayerController {
    public ListenerSet listeners;

    /**
     * Always gives null in this stub, where ExoPlayer's analytics collector builds an event time
     * from the player's current state.
     */
    public Object eventTime() {
        return null;
    }

    /**
     * Does nothing here; ExoPlayer hands each event to its registered listeners.
     */
    public void sendEvent(Object eventTime, int eventId, PlayerEvent event) {
    }

    public void dispatchPeriodEvent(int windowIndex, PairItem item, PairSink sink, ResultListener listener, int index) {
    }
}
