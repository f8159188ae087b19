// Stand-in for Guava/androidx concurrent futures internals (renamed package function).
package function;

public interface Transform {
    Object transform(Object input);
}
