// Stand-in for WorkManager internals (renamed package model).
package model;

import androidx.work.c_2;
import androidx.work.g_2;

public class WorkEntry {
    public String id;
    public String workerClassName;
    public String inputMergerClassName;
    public int state;
    public g_2 input;
    public g_2 output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public c_2 constraints;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public int outOfQuotaPolicy;

    public WorkEntry() {
    }

    /**
     * Ignores both arguments; WorkManager stores them as id and worker class name.
     */
    public WorkEntry(String id, String workerClassName) {
    }
}
