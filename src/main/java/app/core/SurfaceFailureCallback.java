package app.core;

/**
 * Runs when a processor cannot take a task; for kind 1 it declines the surface request, so the
 * requester is not left waiting for a surface that will never come.
 */
public final class SurfaceFailureCallback implements Runnable {
    public final SurfaceRequestHandle request;
    public final int kind;

    public SurfaceFailureCallback(SurfaceRequestHandle request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                request.decline();
                return;
            default:
                return;
        }
    }
}
