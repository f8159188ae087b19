// Stand-in for ExoPlayer internals (renamed package source).
package source;

public class PairItem {
}
