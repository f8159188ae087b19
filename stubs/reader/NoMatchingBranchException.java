// Stand-in for Kotlin standard library internals (renamed package reader).
package reader;

public class NoMatchingBranchException extends RuntimeException {
    public NoMatchingBranchException() {
    }
}
