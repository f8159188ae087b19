package app.core;

import android.database.Cursor;

/**
 * Column lookup on query cursors.
 */
public final class CursorColumns {
    private CursorColumns() {}

    // Returns the index of the column, also when the cursor names it in backticks, or -1.
    public static int indexOf(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndex("`" + name + "`");
    }
}
