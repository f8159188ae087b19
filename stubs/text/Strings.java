// Stand-in for Kotlin standard library internals (renamed package text).
package text;

public final class Strings {
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return null;
    }
}
