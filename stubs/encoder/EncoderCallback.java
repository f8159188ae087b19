// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

import callables.ResolverTask;

public interface EncoderCallback {
    void onEncodeError(EncodeFailure failure);

    void onEncodeStop();

    void onEncodedFrame(EncodedChunk chunk);

    void setCallback(ResolverTask task);
}
