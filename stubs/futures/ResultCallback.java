// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
