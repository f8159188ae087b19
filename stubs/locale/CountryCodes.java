// Stand-in for ExoPlayer internals (renamed package locale).
package locale;

public class CountryCodes {
    public static String normalize(String country) {
        return null;
    }
}
