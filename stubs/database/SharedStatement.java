// Stand-in for WorkManager's Room database internals (renamed package database).
package database;

import statements.Statement;

public class SharedStatement {
    public Statement acquire() {
        return null;
    }

    public void release(Statement statement) {
    }
}
