// Stand-in for Play Core HSDP service internals (renamed package protocol).
package protocol;

public class HsdpServiceHolder {
    public static int initToken;
}
