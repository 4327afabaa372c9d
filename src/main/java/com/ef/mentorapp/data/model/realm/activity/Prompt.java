/*
 * Realm model stored in Activity's prompt field, holding an Audio, a text, or both. It is created
 * empty by the no-argument constructor or filled through the Builder. Like the other models, its
 * accessors go through realmGet$ and realmSet$.
 */
package com.ef.mentorapp.data.model.realm.activity;

import io.realm.PromptRealmProxyInterface;
import io.realm.RealmObject;

public class Prompt extends RealmObject implements PromptRealmProxyInterface {

    private Audio audio;
    private String text;

    /**
     * Realm needs this no-argument constructor. Unlike Answer and Audio, Prompt has no value
     * constructor, so values are set through the Builder or the setters.
     */
    public Prompt(){

    }

    private Prompt(Builder builder) {
        setAudio(builder.audio);
        setText(builder.text);
    }

    public Audio getAudio() {
        return realmGet$audio();
    }

    public void setAudio(Audio audio) {
        realmSet$audio(audio);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public static final class Builder {
        private Audio audio;
        private String text;

        /**
         * Both fields default to null and build() checks neither, so a Prompt may carry only
         * audio, only text, or neither.
         */
        public Builder() {
            text = null;
            audio = null;
        }

        public Builder audio(Audio val) {
            audio = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Prompt build() {
            return new Prompt(this);
        }
    }

    @Override
    public Audio realmGet$audio() {
        return audio;
    }

    @Override
    public void realmSet$audio(Audio audio) {
        this.audio = audio;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
