// Stand-in for CameraX video recorder internals (renamed package recorder).
package recorder;

import java.util.List;

import callables.ResolverTask;
import encoder.EncodedChunk;
import encoder.VideoEncoderCore;

public class VideoRecorder {
    public Object muxer;
    public boolean stopping;
    public EncodedChunk pendingKeyframe;
    public List audioBuffer;
    public VideoEncoderCore videoEncoder;
    public ResolverTask outputCallback;

    public boolean isAudioEnabled() {
        // Always false; CameraX's recorder reports the recording's actual audio state.
        return false;
    }

    public void startMuxer(ActiveRecording recording) {
    }

    public void writeVideoData(EncodedChunk chunk, ActiveRecording recording) {
    }
}
