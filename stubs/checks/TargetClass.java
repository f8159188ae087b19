// Stand-in for Kotlin standard library internals (renamed package checks).
package checks;

public class TargetClass {
}
