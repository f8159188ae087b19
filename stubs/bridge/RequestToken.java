// Stand-in for ExoPlayer internals (renamed package bridge).
package bridge;

public class RequestToken {
}
