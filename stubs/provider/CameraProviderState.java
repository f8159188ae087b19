// Stand-in for CameraX lifecycle provider internals (renamed package provider).
package provider;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import future.PendingResult;

public class CameraProviderState {
    public final Object lock = new Object();
    public Object cameraInstance;
    public Context appContext;
    public PendingResult initFuture;
    public PendingResult shutdownFuture;
    public HashMap cameras;
    public HashSet cameraIds;
}
