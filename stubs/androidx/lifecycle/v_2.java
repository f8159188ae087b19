// Stand-in for obfuscated androidx.lifecycle internals (androidx.lifecycle).
package androidx.lifecycle;

public class v_2 {
    public v_2(w_2 owner) {
    }
}
