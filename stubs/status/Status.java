// Stand-in for CameraX internals (renamed package status).
package status;

public abstract class Status {
    public int rank;
}
