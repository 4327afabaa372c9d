package com.ef.mentorapp.data.model.retrofit;

/**
 * One word change sent to /api/user/words: the object type, its uuid and "add" or "remove".
 */
@SuppressWarnings("unused")
public class AddWord {
    /**
     * The fields are never read in this class; they are set only to be serialized, hence the
     * unused warning.
     */
    private String type;
    private String uuid;
    private String action;

    public AddWord(String type, String uuid, String action) {
        this.type = type;
        this.uuid = uuid;
        this.action = action;
    }
}
