/*
 * Holds one dictionary entry as a Realm object whose fields Gson can fill from JSON through the
 * @SerializedName keys. Every public getter and setter passes through a realmGet$/realmSet$ pair
 * declared by ConstituentRealmProxyInterface. equals, hashCode, toString and isCustom read state
 * the same way, so an override of those accessors by a Realm proxy is seen by all of them.
 * Instances come either from the no-argument constructor or from Builder, which copies its values
 * in through the setters. Sense and Inflection each link to a Constituent, and their equality
 * checks call into this class's equals.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import io.realm.ConstituentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("PMD.TooManyFields")
public class Constituent extends RealmObject implements ConstituentRealmProxyInterface {

    /**
     * Label strings for the pos field, such as "Noun" or "Phrasal Verb". Nothing in this class
     * checks pos against them, so setPos accepts any string, including null.
     */
    public static final String POS_ABBREVIATION = "Abbreviation";
    public static final String POS_ADJECTIVE = "Adjective";
    public static final String POS_ADVERB = "Adverb";
    public static final String POS_AUXILIARY_VERB = "Auxiliary Verb";
    public static final String POS_COLLOCATION = "Collocation";
    public static final String POS_COMBINED_FORM = "Combined Form";
    public static final String POS_CONJUNCTION = "Conjunction";
    public static final String POS_DEFINITE_ARTICLE = "Definite Article";
    public static final String POS_DETERMINATIVE = "Determinative";
    public static final String POS_IDIOM = "Idiom";
    public static final String POS_INDEFINITE_ARTICLE = "Indefinite Article";
    public static final String POS_INFINITIVE_MARKER = "Infinitive Marker";
    public static final String POS_INTERJECTION = "Interjection";
    public static final String POS_LINKING_VERB = "Linking Verb";
    public static final String POS_MODAL_VERB = "Modal Verb";
    public static final String POS_NOUN = "Noun";
    public static final String POS_NUMBER = "Number";
    public static final String POS_ORDINAL_NUMBER = "Ordinal Number";
    public static final String POS_PHRASAL_VERB = "Phrasal Verb";
    public static final String POS_PREFIX = "Prefix";
    public static final String POS_PREPOSITION = "Preposition";
    public static final String POS_PRONOUN = "Pronoun";
    public static final String POS_SHORTENED_FORM = "Shortened Form";
    public static final String POS_SUFFIX = "Suffix";
    public static final String POS_SYMBOL = "Symbol";
    public static final String POS_VERB = "Verb";
    /**
     * Compared case-insensitively by isCustom. These are private here, while Sense declares public
     * copies with the same values.
     */
    private static final String PUBLISHER_OXFORD = "oxford";
    private static final String PUBLISHER_MENTOR = "mentor";

    /**
     * Realm primary key, so two stored Constituent objects can't share a uuid. equals still
     * compares it together with the other fields.
     */
    @PrimaryKey
    private String uuid;

    @SerializedName("head_form")
    private String headForm;

    private String pos;

    private String publisher;

    @SerializedName("sense_levels_mask")
    private int senseLevelsMask;

    private boolean explicit;

    /**
     * Left out of equals and hashCode but printed by toString, so two objects that differ only
     * here compare equal and hash alike.
     */
    @SerializedName("plain_inflection_uuid")
    private String plainInflectionUuid;

    /**
     * Realm needs a public no-argument constructor to create instances. All fields start as null,
     * 0 or false.
     */
    public Constituent() { }

    /**
     * Routes every builder value through its setter so it lands via the realmSet$ methods. Builder
     * fields that were never set arrive as null, 0 or false.
     */
    private Constituent(Builder builder) {
        setExplicit(builder.explicit);
        setUuid(builder.uuid);
        setHeadForm(builder.headForm);
        setPos(builder.pos);
        setPublisher(builder.publisher);
        setSenseLevelsMask(builder.senseLevelsMask);
        setPlainInflectionUuid(builder.plainInflectionUuid);
    }

    /**
     * Each getter and setter below only forwards to the matching realmGet$ or realmSet$ method.
     */
    public boolean isExplicit() {
        return realmGet$explicit();
    }

    public void setExplicit(boolean explicit) {
        realmSet$explicit(explicit);
    }

    public String getHeadForm() {
        return realmGet$headForm();
    }

    public void setHeadForm(String headForm) {
        realmSet$headForm(headForm);
    }

    public String getPos() {
        return realmGet$pos();
    }

    public void setPos(String pos) {
        realmSet$pos(pos);
    }

    public String getPublisher() {
        return realmGet$publisher();
    }

    public void setPublisher(String publisher) {
        realmSet$publisher(publisher);
    }

    public int getSenseLevelsMask() {
        return realmGet$senseLevelsMask();
    }

    public void setSenseLevelsMask(int senseLevelsMask) {
        realmSet$senseLevelsMask(senseLevelsMask);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getPlainInflectionUuid() {
        return realmGet$plainInflectionUuid();
    }

    public void setPlainInflectionUuid(String plainInflectionUuid) {
        realmSet$plainInflectionUuid(plainInflectionUuid);
    }

    // ==================================================================
    // Object methods
    // ==================================================================

    @Override
    public boolean equals(Object obj) {
        // Starts true so that comparing an object with itself returns true without reading any
        // field.
        boolean result = true;
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false.
            if (!(obj instanceof Constituent)) {
                result = false;
            } else {
                Constituent other = (Constituent) obj;
                // The int and boolean are compared first with ==, then the strings with
                // Objects.equal, which counts two nulls as equal. For example, two builders that
                // set only uuid "a" and explicit true yield equal objects.
                result = realmGet$senseLevelsMask() == other.realmGet$senseLevelsMask()
                        && realmGet$explicit() == other.realmGet$explicit()
                        && Objects.equal(realmGet$uuid(), other.realmGet$uuid())
                        && Objects.equal(realmGet$headForm(), other.realmGet$headForm())
                        && Objects.equal(realmGet$pos(), other.realmGet$pos())
                        && Objects.equal(realmGet$publisher(), other.realmGet$publisher());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects share a hash code. The int and
        // boolean are boxed into the varargs array.
        return Objects.hashCode(realmGet$uuid(), realmGet$headForm(), realmGet$pos(), realmGet$publisher(),
                realmGet$senseLevelsMask(), realmGet$explicit());
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this includes plainInflectionUuid.
        return MoreObjects.toStringHelper(this)
                .add("explicit", realmGet$explicit())
                .add("uuid", realmGet$uuid())
                .add("headForm", realmGet$headForm())
                .add("pos", realmGet$pos())
                .add("publisher", realmGet$publisher())
                .add("senseLevelsMask", realmGet$senseLevelsMask())
                .add("plainInflectionUuid", realmGet$plainInflectionUuid())
                .toString();
    }

    /**
     * True when publisher matches neither "oxford" nor "mentor", ignoring case. "Oxford" and
     * "MENTOR" give false and "user" gives true. A null publisher also gives true, because
     * equalsIgnoreCase(null) returns false.
     */
    public boolean isCustom() {
        return !PUBLISHER_OXFORD.equalsIgnoreCase(realmGet$publisher()) &&
                !PUBLISHER_MENTOR.equalsIgnoreCase(realmGet$publisher());
    }

    /**
     * The realmGet$ and realmSet$ methods are the only code that touches the fields directly;
     * everything else in the class goes through them.
     */
    @Override
    public boolean realmGet$explicit() {
        return explicit;
    }

    @Override
    public String realmGet$headForm() {
        return headForm;
    }

    @Override
    public String realmGet$plainInflectionUuid() {
        return plainInflectionUuid;
    }

    @Override
    public String realmGet$pos() {
        return pos;
    }

    @Override
    public String realmGet$publisher() {
        return publisher;
    }

    @Override
    public int realmGet$senseLevelsMask() {
        return senseLevelsMask;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$explicit(boolean explicit) {
        this.explicit = explicit;
    }

    @Override
    public void realmSet$headForm(String headForm) {
        this.headForm = headForm;
    }

    @Override
    public void realmSet$plainInflectionUuid(String plainInflectionUuid) {
        this.plainInflectionUuid = plainInflectionUuid;
    }

    @Override
    public void realmSet$pos(String pos) {
        this.pos = pos;
    }

    @Override
    public void realmSet$publisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public void realmSet$senseLevelsMask(int senseLevelsMask) {
        this.senseLevelsMask = senseLevelsMask;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Collects values in plain fields, with no Realm object involved, until build creates the
     * Constituent. Each setter returns the same builder so calls can be chained. A builder can be
     * reused, and each build makes a new object.
     */
    public static final class Builder {

        private boolean explicit;
        private String uuid;
        private String headForm;
        private String pos;
        private String publisher;
        private int senseLevelsMask;
        private String plainInflectionUuid;

        public Builder() { }

        public Builder explicit(boolean val) {
            explicit = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder headForm(String val) {
            headForm = val;
            return this;
        }

        public Builder pos(String val) {
            pos = val;
            return this;
        }

        public Builder publisher(String val) {
            publisher = val;
            return this;
        }

        public Builder senseLevelsMask(int val) {
            senseLevelsMask = val;
            return this;
        }

        public Builder plainInflectionUuid(String val) {
            plainInflectionUuid = val;
            return this;
        }

        /**
         * Performs no validation, so a uuid that was never set stays null.
         */
        public Constituent build() {
            return new Constituent(this);
        }
    }
}
