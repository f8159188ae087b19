// Stand-in for obfuscated WorkManager internals (androidx.work).
package androidx.work;

public class c_2 {
    public static c_2 i;
    public int a;
    public boolean b;
    public boolean c;
    public boolean d;
    public boolean e;
    public long f;
    public long g;
    public e_2 h;

    public c_2(int kind) {
    }
}
