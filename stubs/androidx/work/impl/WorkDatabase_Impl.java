// Stand-in for WorkManager internals (androidx.work.impl).
package androidx.work.impl;

import database.Database;

public class WorkDatabase_Impl extends Database {
}
