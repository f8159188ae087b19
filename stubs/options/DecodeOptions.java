// Stand-in for Glide internals (renamed package options).
package options;

public class DecodeOptions {
}
