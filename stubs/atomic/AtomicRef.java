// Stand-in for Kotlin standard library internals (renamed package atomic).
package atomic;

public class AtomicRef {
    public AtomicRef(Object initial) {
    }

    public Object get() {
        return null;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return false;
    }
}
