// Stand-in for androidx.window internals (renamed package windowlayout).
package windowlayout;

import java.lang.reflect.Method;

public class ListenerRegistration {
    public ListenerRegistration(Method removeMethod, Object target, Object listener) {
    }
}
