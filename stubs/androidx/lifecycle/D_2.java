// Stand-in for obfuscated androidx.lifecycle internals (androidx.lifecycle).
package androidx.lifecycle;

public class D_2 {
}
