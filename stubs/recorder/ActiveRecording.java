// Stand-in for CameraX video recorder internals (renamed package recorder).
package recorder;

public class ActiveRecording {
}
