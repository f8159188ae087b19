// Stand-in for androidx.core font loading internals (renamed package typeface).
package typeface;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceLoaded(Typeface typeface);
}
