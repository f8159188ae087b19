// Stand-in for androidx.window internals (renamed package layout).
package layout;

public class WindowLayout {
}
