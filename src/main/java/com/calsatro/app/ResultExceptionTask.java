/*
 * Lets one Runnable class carry a channel result and the exception to report, so the error reply
 * for any of eight MainActivity operations can run later. kind alone selects which reply method
 * receives the pair.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

/** Passes a result and an exception to the MainActivity reply picked by kind. */
public final class ResultExceptionTask implements Runnable {
    /**
     * Kinds 0 to 6 pick specific replies; every other value reaches the trim reply in the default
     * branch.
     */
    public final int kind;
    public final MethodChannel.Result result;
    public final Exception exception;

    public ResultExceptionTask(MethodChannel.Result result, Exception exception, int kind) {
        this.kind = kind;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyCropException(result, exception);
                return;
            case 1:
                MainActivity.replyThumbnailsError(result, exception);
                return;
            case 2:
                MainActivity.replyCropTrimException(result, exception);
                return;
            case 3:
                MainActivity.replyBucketsError(result, exception);
                return;
            case 4:
                MainActivity.replyCopyError(result, exception);
                return;
            case 5:
                MainActivity.replyMediaListError(result, exception);
                return;
            case 6:
                MainActivity.replyException(result, exception);
                return;
            // Negative kinds and kinds above 6 also arrive here, not just 7.
            default:
                MainActivity.replyTrimException(result, exception);
                return;
        }
    }
}
