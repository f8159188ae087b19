// Stand-in for androidx.activity's result registry (renamed package activity).
package activity;

import android.content.Intent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LaunchRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackInfo> keyToInfo = new HashMap<>();
    public final Set<String> pendingKeys = new HashSet<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final Set<String> launchedKeys = new HashSet<>();

    /**
     * Always false in this stub, even for a registered request code; androidx.activity delivers
     * the result and returns true.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class CallbackInfo {
        public Object callback;
    }
}
