/*
 * Wraps a single string id, which its constructor sets and the class keeps private.
 */
package com.ef.mentorapp.model;

public class SyncEndEvent {

    private String syncId;

    public SyncEndEvent(String syncId) {
        this.syncId = syncId;
    }
}
