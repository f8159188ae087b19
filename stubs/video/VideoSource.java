// Stand-in for ExoPlayer internals (renamed package video).
package video;

public class VideoSource {
}
