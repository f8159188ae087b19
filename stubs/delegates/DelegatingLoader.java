// Stand-in for Glide internals (renamed package delegates).
package delegates;

import loader.DataLoader;

import webkit.compat.CompositeHandler;

public class DelegatingLoader implements DataLoader {
    public DelegatingLoader(CompositeHandler factory) {
    }
}
