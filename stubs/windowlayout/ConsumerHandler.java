// Stand-in for androidx.window internals (renamed package windowlayout).
package windowlayout;

import kotlin.reflect.KClass;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import layout.LayoutCallback;

public class ConsumerHandler implements InvocationHandler {
    public ConsumerHandler(KClass consumerType, LayoutCallback callback) {
    }

    /**
     * Returns null; androidx.window forwards accept calls to callback.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
