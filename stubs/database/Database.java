// Stand-in for WorkManager's Room database internals (renamed package database).
package database;

import android.database.Cursor;

public class Database {
    public void assertNotMainThread() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public Cursor query(Query query) {
        return null;
    }
}
