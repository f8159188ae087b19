// Stand-in for ReturnCode (com.arthenica.ffmpegkit): a process exit code.
package com.arthenica.ffmpegkit;

/** Exit code of an ffmpeg or ffprobe process. */
public class ReturnCode {

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    /** True if {@code returnCode} is not null and is 0. */
    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }

    /** The process exit code. */
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
