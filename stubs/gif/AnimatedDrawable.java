// Stand-in for Glide's GIF internals (renamed package gif).
package gif;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
}
