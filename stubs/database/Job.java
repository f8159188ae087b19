// Stand-in for WorkManager's Room database internals (renamed package database).
package database;

public class Job implements Runnable {
    public Job(int kind, Object target) {
    }

    public void run() {
    }
}
