package com.ef.mentorapp.model;

/**
 * Posted when a sync run starts; count is the progress value that means done.
 */
public class SyncBeginEvent {

    /**
     * Both fields are set once in the constructor and have no setters, so the event cannot change
     * after it is built.
     */
    private String syncId;
    private int count;

    public SyncBeginEvent(String syncId, int count) {
        this.syncId = syncId;
        this.count = count;
    }

    public String getSyncId() {
        return syncId;
    }

    public int getCount() {
        return count;
    }
}
