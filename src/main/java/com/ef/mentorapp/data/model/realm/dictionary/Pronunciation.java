/*
 * Stores one pronunciation as a Realm object: a dialect string, a path and a phonetics string. It
 * has no primary key and no link back to Inflection, which holds these objects in its
 * pronunciations list. Accessors and the Object methods go through the realmGet$/realmSet$ methods
 * of PronunciationRealmProxyInterface. Builder fills an instance through the setters.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import com.google.common.base.Objects;

import io.realm.PronunciationRealmProxyInterface;
import io.realm.RealmObject;

public class Pronunciation extends RealmObject implements PronunciationRealmProxyInterface {

    /**
     * Values for the dialect field. setDialect does not check against them, so any string or null
     * is accepted.
     */
    public static final String DIALECT_TYPE_UK = "uk";
    public static final String DIALECT_TYPE_US = "us";

    private String dialect;

    private String path;

    private String phonetics;

    /**
     * Realm needs this public no-argument constructor, and all three fields start as null.
     */
    public Pronunciation() { }

    private Pronunciation(Builder builder) {
        setDialect(builder.dialect);
        setPath(builder.path);
        setPhonetics(builder.phonetics);
    }

    public String getDialect() {
        return realmGet$dialect();
    }

    public void setDialect(String dialect) {
        realmSet$dialect(dialect);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getPhonetics() {
        return realmGet$phonetics();
    }

    public void setPhonetics(String phonetics) {
        realmSet$phonetics(phonetics);
    }

    // ==================================================================
    // Object methods
    // ==================================================================

    @Override
    public boolean equals(Object obj) {
        // Starts true so an object equals itself without reading fields. instanceof maps null to
        // false.
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof Pronunciation)) {
                result = false;
            } else {
                Pronunciation other = (Pronunciation) obj;
                // Compares all three strings, with two nulls counting as equal. Inflection's
                // equals depends on this when it compares pronunciation lists.
                result = Objects.equal(realmGet$dialect(), other.realmGet$dialect())
                        && Objects.equal(realmGet$path(), other.realmGet$path())
                        && Objects.equal(realmGet$phonetics(), other.realmGet$phonetics());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hashCode(realmGet$dialect(), realmGet$path(), realmGet$phonetics());
    }

    @Override
    public String realmGet$dialect() {
        return dialect;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$phonetics() {
        return phonetics;
    }

    @Override
    public void realmSet$dialect(String dialect) {
        this.dialect = dialect;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$phonetics(String phonetics) {
        this.phonetics = phonetics;
    }

    /**
     * Each setter returns this for chaining. build makes a new Pronunciation, with unset fields
     * left null.
     */
    public static final class Builder {

        private String dialect;
        private String path;
        private String phonetics;

        public Builder() { }

        public Builder dialect(String val) {
            dialect = val;
            return this;
        }

        public Builder path(String val) {
            path = val;
            return this;
        }

        public Builder phonetics(String val) {
            phonetics = val;
            return this;
        }

        public Pronunciation build() {
            return new Pronunciation(this);
        }
    }
}
