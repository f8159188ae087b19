package app.core;

/**
 * Small string-building helpers.
 */
public final class Texts {
    private Texts() {}

    // Joins the five parts in order, e.g. ("a: ", 1, ", b: ", 2, "]") gives "a: 1, b: 2]".
    public static String join(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    // Appends both parts to the builder and returns the builder's whole text.
    public static String build(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
