/*
 * Realm model for one answer choice, holding a text, an Audio, or both. An Answer can be made
 * empty, from a text alone, from an Audio alone, or through the Builder, which may set both. Like
 * the other models, its accessors go through the realmGet$/realmSet$ pair.
 */
package com.ef.mentorapp.data.model.realm.activity;

import io.realm.RealmObject;
import io.realm.AnswerRealmProxyInterface;

public class Answer extends RealmObject implements AnswerRealmProxyInterface {

    private String text;
    private Audio audio;

    public Answer() {
    }

    /**
     * The two single-value constructors each set one field and leave the other null, so an Answer
     * made this way is either text-only or audio-only.
     */
    public Answer(String text) {
        realmSet$text(text);
    }

    public Answer(Audio audio) {
        realmSet$audio(audio);
    }

    private Answer(Builder builder) {
        setText(builder.text);
        setAudio(builder.audio);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public Audio getAudio() {
        return realmGet$audio();
    }

    public void setAudio(Audio audio) {
        realmSet$audio(audio);
    }

    /**
     * Both fields default to null and build() checks neither, so an Answer with no text and no
     * audio can be built.
     */
    public static final class Builder {
        private String text;
        private Audio audio;

        public Builder() {
            text = null;
            audio = null;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder audio(Audio val) {
            audio = val;
            return this;
        }

        public Answer build() {
            return new Answer(this);
        }
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public Audio realmGet$audio() {
        return audio;
    }

    @Override
    public void realmSet$audio(Audio audio) {
        this.audio = audio;
    }
}
