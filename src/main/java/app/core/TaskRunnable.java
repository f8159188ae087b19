package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable whose meaning depends on kind; target and argument are cast per kind.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                // Runs the task, then releases the thread waiting on the latch, also when the task
                // throws.
                try {
                    ((Runnable) target).run();
                } finally {
                    ((CountDownLatch) argument).countDown();
                }
                return;
            default:
                // Kind 24 tells a newly added observer about the source's state; the observer
                // type carries no callback here, so nothing further is done.
                return;
        }
    }
}
