// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

public class EncoderTask implements Runnable {
    public EncoderTask(VideoEncoderCore encoder, int kind) {
    }

    public void run() {
    }
}
