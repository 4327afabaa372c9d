package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Audio;

/**
 * Generated: the accessors of Prompt that its managed proxy overrides.
 */
public interface PromptRealmProxyInterface {
    /**
     * One Audio link and one text string, each with a get/set pair.
     */
    public Audio realmGet$audio();
    public void realmSet$audio(Audio value);
    public String realmGet$text();
    public void realmSet$text(String value);
}
