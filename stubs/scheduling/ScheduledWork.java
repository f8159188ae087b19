// Stand-in for WorkManager internals (renamed package scheduling).
package scheduling;

public class ScheduledWork {
    public void perform() {
    }
}
