/*
 * Stores one example sentence as a Realm object with a uuid and a partial flag; Sense links to
 * these through its examples list. Getters, setters, equals and hashCode all go through the
 * realmGet$/realmSet$ methods of ExampleRealmProxyInterface. Builder fills a new instance through
 * the setters.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import com.google.common.base.Objects;

import io.realm.ExampleRealmProxyInterface;
import io.realm.RealmObject;

public class Example extends RealmObject implements ExampleRealmProxyInterface {

    private String example;

    private boolean partial;

    private String uuid;

    public Example() { }

    /**
     * Builder fields that were never set arrive as null or false.
     */
    private Example(Builder builder) {
        setExample(builder.example);
        setUuid(builder.uuid);
        setPartial(builder.partial);
    }

    public String getExample() {
        return realmGet$example();
    }

    public void setExample(String example) {
        realmSet$example(example);
    }

    public boolean isPartial() {
        return realmGet$partial();
    }

    public void setPartial(boolean partial) {
        realmSet$partial(partial);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    // ==================================================================
    // Object methods
    // ==================================================================

    @Override
    public boolean equals(Object obj) {
        // Begins true so an object compared with itself matches without any field reads.
        // instanceof also sends null to false.
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof Example)) {
                result = false;
            } else {
                Example other = (Example) obj;
                // All three fields must match, and Objects.equal counts two nulls as equal.
                result = realmGet$partial() == other.realmGet$partial()
                        && Objects.equal(realmGet$uuid(), other.realmGet$uuid())
                        && Objects.equal(realmGet$example(), other.realmGet$example());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return Objects.hashCode(realmGet$uuid(), realmGet$example(), realmGet$partial());
    }

    @Override
    public String realmGet$example() {
        return example;
    }

    @Override
    public boolean realmGet$partial() {
        return partial;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$example(String example) {
        this.example = example;
    }

    @Override
    public void realmSet$partial(boolean partial) {
        this.partial = partial;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Each setter returns the same builder so calls can be chained, and build makes a new Example
     * on every call.
     */
    public static final class Builder {

        private String example;
        private String uuid;
        private boolean partial;

        public Builder() { }

        public Builder example(String val) {
            example = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder partial(boolean val) {
            partial = val;
            return this;
        }

        public Example build() {
            return new Example(this);
        }
    }
}
