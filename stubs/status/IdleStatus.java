// Stand-in for CameraX internals (renamed package status).
package status;

public class IdleStatus extends Status {
    public static IdleStatus idle;
}
