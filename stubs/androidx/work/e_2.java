// Stand-in for obfuscated WorkManager internals (androidx.work).
package androidx.work;

import java.util.Set;

public class e_2 {
    public Set a;
}
