// Stand-in for CameraX internals (renamed package status).
package status;

public class ReplaceableStatus extends Status {
}
