// Stand-in for Play Core HSDP service internals (renamed package protocol).
package protocol;

public class HpoaHolder {
    public static int initToken;
}
