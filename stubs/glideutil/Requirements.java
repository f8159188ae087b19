// Stand-in for Glide utility internals (renamed package glideutil).
package glideutil;

public class Requirements {
    public static Object checkNotNull(Object value, String message) {
        return null;
    }
}
