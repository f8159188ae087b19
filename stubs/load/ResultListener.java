// Stand-in for ExoPlayer internals (renamed package load).
package load;

public class ResultListener {
}
