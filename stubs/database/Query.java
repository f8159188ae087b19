// Stand-in for WorkManager's Room database internals (renamed package database).
package database;

public class Query {
    public static Query acquire(int argCount, String sql) {
        return null;
    }

    public void bindNull(int index) {
    }

    public void bindString(int index, String value) {
    }

    public void release() {
    }
}
