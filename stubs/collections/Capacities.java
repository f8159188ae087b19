// Stand-in for Kotlin standard library internals (renamed package collections).
package collections;

public final class Capacities {
    public static int mapCapacity(int expectedSize) {
        return 0;
    }
}
