// Stand-in for Kotlin standard library internals (renamed package flow).
package flow;

public class NullPlaceholder {
}
