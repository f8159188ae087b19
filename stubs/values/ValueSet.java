// Stand-in for Kotlin standard library internals (renamed package values).
package values;

public class ValueSet {
    public Object first;
    public Object second;
    public Object third;
}
