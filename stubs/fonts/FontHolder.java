// Stand-in for androidx.core font loading internals (renamed package fonts).
package fonts;

public class FontHolder {
    public Object callback;
}
