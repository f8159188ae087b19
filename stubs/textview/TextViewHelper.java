// Stand-in for androidx.emoji2 internals (renamed package textview).
package textview;

import android.widget.TextView;

public class TextViewHelper {
    public TextViewHelper(TextView view) {
    }
}
