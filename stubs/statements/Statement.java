// Stand-in for WorkManager's Room/SQLite statement internals (renamed package statements).
package statements;

public interface Statement {
    void bindNull(int index);

    void bindString(int index, String value);

    int executeUpdateDelete();
}
