/*
 * Keeps every InstanceRegistry ever constructed in one static set, holding each one reachable.
 */
package webkit.compat;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet instances = new HashSet();

    public InstanceRegistry() {
        instances.add(this);
    }
}
