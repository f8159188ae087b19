// Stand-in for WorkManager (androidx.work).
package androidx.work;

public class OverwritingInputMerger {
}
