// Stand-in for Kotlin standard library internals (renamed package text).
package text;

public class Common {
    public static StringBuilder builder(String first, int second, String third, int fourth, String fifth) {
        return null;
    }

    public static int ordinalOf(int value) {
        return 0;
    }
}
