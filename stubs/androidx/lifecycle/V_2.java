// Stand-in for obfuscated androidx.lifecycle internals (androidx.lifecycle), as used by CameraX.
package androidx.lifecycle;

public class V_2 implements Runnable {
    public boolean t;
    public Object v;

    public V_2(v_2 registry, m_2 event) {
    }

    public void run() {
    }
}
