// Stand-in for androidx.window internals (renamed package windowlayout).
package windowlayout;

import checks.TargetClass;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import layout.LayoutCallback;

public class ConsumerHandler implements InvocationHandler {
    public ConsumerHandler(TargetClass consumerType, LayoutCallback callback) {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
