// Stand-in for WorkManager internals (renamed package model).
package model;

import database.Database;

public class InsertAdapter {
    public InsertAdapter(Database db, int kind) {
    }

    public void insert(Object entity) {
    }
}
