// Stand-in for ExoPlayer internals (renamed package events).
package events;

public class EventDispatcher {
    public EventDispatcher(int kind) {
    }

    public void dispatch(int eventFlag, Object event) {
    }

    public void dispatch(int event) {
    }
}
