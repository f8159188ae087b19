// Stand-in for ExoPlayer internals (renamed package util).
package util;

public class PlatformInfo {
    public static String description;
}
