// Stand-in for Kotlin standard library internals (renamed package sentinel).
package sentinel;

import flow.NullPlaceholder;

public final class Placeholders {
    public static NullPlaceholder nullValue;
}
