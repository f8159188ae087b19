// Stand-in for androidx.webkit internals (renamed package proxies).
package proxies;

import java.lang.reflect.InvocationHandler;

public final class BoundaryProxies {
    public static Object castTo(Class type, InvocationHandler handler) {
        return null;
    }
}
