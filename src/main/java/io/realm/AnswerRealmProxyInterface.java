package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Audio;

/**
 * Generated: the accessors of Answer that its managed proxy overrides.
 */
public interface AnswerRealmProxyInterface {
    public String realmGet$text();
    public void realmSet$text(String value);
    /**
     * This is a link to one Audio row, or null when there is none.
     */
    public Audio realmGet$audio();
    public void realmSet$audio(Audio value);
}
