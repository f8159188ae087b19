// Stand-in for Google Play services internals (renamed package tasks).
package tasks;

public class CompletionSource {
}
