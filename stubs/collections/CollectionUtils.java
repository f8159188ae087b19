// Stand-in for Kotlin standard library internals (renamed package collections).
package collections;

import java.util.Collection;

public final class CollectionUtils {
    public static void addAllTo(Iterable elements, Collection destination) {
    }
}
