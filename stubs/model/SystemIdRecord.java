// Stand-in for WorkManager internals (renamed package model).
package model;

public class SystemIdRecord {
    public SystemIdRecord(String workSpecId, int systemId) {
    }
}
