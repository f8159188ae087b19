// Stand-in for Glide internals (renamed package loader).
package loader;

public interface DataLoaderFactory {
    DataLoader createDelegate(LoaderRegistry registry);

    void requestUpdate();
}
