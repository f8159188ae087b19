// Stand-in for androidx.webkit internals (renamed package loader).
package loader;

import webview.ProfileHandle;

public class StateHolderBase implements ProfileHandle {
    public StateHolderBase(int kind, Object value) {
    }

    public void setEnabled(boolean enabled) {
    }
}
