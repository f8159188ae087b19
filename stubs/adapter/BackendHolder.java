// Stand-in for androidx.window internals (renamed package adapter).
package adapter;

public class BackendHolder {
    public Object backend;
}
