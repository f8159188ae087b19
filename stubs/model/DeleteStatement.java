// Stand-in for WorkManager internals (renamed package model).
package model;

import database.Database;
import database.SharedStatement;

public class DeleteStatement extends SharedStatement {
    public DeleteStatement(Database db, int kind) {
    }
}
