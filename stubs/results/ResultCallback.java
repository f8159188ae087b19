// Stand-in for androidx.activity's result callback (renamed package results).
package results;

public interface ResultCallback<T> {
    void onResult(T result);
}
