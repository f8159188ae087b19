// Stand-in for obfuscated androidx.lifecycle internals (androidx.lifecycle), as used by CameraX.
package androidx.lifecycle;

public class V_2 {
    public boolean t;
    public Object v;
}
