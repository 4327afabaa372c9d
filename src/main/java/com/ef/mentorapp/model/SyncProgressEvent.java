package com.ef.mentorapp.model;

/**
 * Posted while a sync run goes on, with the progress reached so far.
 */
public class SyncProgressEvent {

    private String syncId;
    /**
     * Measured against the count in the SyncBeginEvent; nothing here bounds or checks it.
     */
    private int progress;

    public SyncProgressEvent(String syncId, int progress) {
        this.syncId = syncId;
        this.progress = progress;
    }

    public String getSyncId() {
        return syncId;
    }

    public int getProgress() {
        return progress;
    }
}
