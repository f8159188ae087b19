// Stand-in for ExoPlayer internals (renamed package player).
package player;

public class MessageWrapper {
    public MessageTarget target;
    public int type;
    public Object payload;

    public void markProcessed(boolean processed) {
    }
}
