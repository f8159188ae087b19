// Stand-in for androidx.webkit internals (renamed package webview).
package webview;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public final class WebViewPackageLookup {
    public static WeakHashMap weakCache;

    public static PackageInfo loadCurrentWebViewPackage() throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // Always null; androidx.webkit reads it through reflection.
        return null;
    }
}
