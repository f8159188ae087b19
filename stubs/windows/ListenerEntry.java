// Stand-in for androidx.window internals (renamed package windows).
package windows;

import android.app.Activity;

import java.util.function.Consumer;

import layout.WindowLayout;

public class ListenerEntry {
    public Activity activity;
    public WindowLayout lastInfo;
    public Consumer callback;
}
