// Stand-in for Glide utility internals (renamed package glideutil).
package glideutil;

public class SourceStream {
}
