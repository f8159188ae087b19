// Stand-in for ExoPlayer internals (renamed package requests).
package requests;

public class RequestHandle {
}
