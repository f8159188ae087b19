// Stand-in for androidx.window internals (renamed package windows).
package windows;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public CopyOnWriteArrayList listeners;
}
