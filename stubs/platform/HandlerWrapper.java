// Stand-in for ExoPlayer internals (renamed package platform).
package platform;

public interface HandlerWrapper {
}
