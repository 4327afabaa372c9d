package com.ef.mentorapp.data.model.retrofit.okhttp;

import com.google.common.primitives.Ints;

/**
 * Holds at most one listener. register replaces any earlier one and unregister drops it.
 */
public class ProgressReporter {
    private ProgressListener listener;

    public void register(ProgressListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        this.listener = null;
    }

    /**
     * With no listener registered, or no length to measure against (0, or -1 when unknown),
     * nothing is computed.
     */
    public void update(long bytesRead, long contentLength, boolean done) {
        if (listener != null && contentLength > 0) {
            // Gives a percentage, for example 512 of 2048 bytes gives 25.
            long progress = bytesRead * 100L / contentLength;
            int value = 0;
            try {
                // When the conversion throws, the error is logged and the listener receives 0.
                value = Ints.checkedCast(progress);
            } catch (IllegalArgumentException exception) {
                timber.log.Timber.w("Invalidate progress: " + progress);
            }

            listener.onProgressUpdate(value);
        }
    }

    public interface ProgressListener {
        void onProgressUpdate(int progress);
    }
}
