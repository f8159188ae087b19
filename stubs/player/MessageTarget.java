// Stand-in for ExoPlayer internals (renamed package player).
package player;

public interface MessageTarget {
    void handleMessage(int type, Object payload) throws MessageDeliveryException;
}
