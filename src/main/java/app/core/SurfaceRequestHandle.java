package app.core;

/**
 * A request for a surface that the producer may fulfil or decline.
 */
public class SurfaceRequestHandle {
    // Set once the request is declined; a declined request is not handed a surface.
    public volatile boolean declined;

    public void decline() {
        declined = true;
    }
}
