// Stand-in for the Flutter video_player plugin.
package io.flutter.plugins.videoplayer;

import video.VideoSource;

public class VideoPlayer {
    public static void a(VideoPlayer player, VideoSource source, long positionMs, boolean flag) {
    }
}
