// Stand-in for Play Core HSDP service internals (renamed package parcel).
package parcel;

public class ParcelConstants {
    public static int initToken;
}
