// Stand-in for obfuscated WorkManager internals (androidx.work).
package androidx.work;

import java.util.Set;
import java.util.UUID;

import model.WorkEntry;

public class o_2 {
    public UUID a;
    public WorkEntry b;
    public Set c;
}
