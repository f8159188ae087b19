// Stand-in for obfuscated WorkManager internals (androidx.work).
package androidx.work;

public class t_2 {
    public static int e(int value, int extra) {
        return 0;
    }
}
