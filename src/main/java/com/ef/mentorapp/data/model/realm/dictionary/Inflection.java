/*
 * Stores one inflected form of a Constituent as a Realm object: its text, a normalized version, a
 * type string, an index, a list of Pronunciation objects and a link to the Constituent. Gson maps
 * the snake_case JSON keys onto the @SerializedName fields. Accessors and the Object methods all
 * go through the realmGet$/realmSet$ methods of InflectionRealmProxyInterface, and Builder fills
 * an instance through the setters. Equality and hashing reach into Pronunciation and Constituent,
 * so changing their equals or hashCode changes how inflections compare.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import io.realm.InflectionRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Inflection extends RealmObject implements InflectionRealmProxyInterface {

    /**
     * A value for inflectionType. Nothing in this class checks inflectionType against it.
     */
    public static final String INFLECTION_TYPE_PLAIN = "plain";

    /**
     * Realm primary key, unique among stored inflections.
     */
    @PrimaryKey
    private String uuid;

    private String form;

    @SerializedName("inflection_type")
    private String inflectionType;

    private int index;

    /**
     * Realm to-many link. It is null when neither the builder nor setPronunciations supplied a
     * list.
     */
    private RealmList<Pronunciation> pronunciations;

    @SerializedName("normalized_form")
    private String normalizedForm;

    /**
     * Realm to-one link to a Constituent, which is null when never set.
     */
    private Constituent constituent;

    public Inflection() { }

    /**
     * Passes the builder's list and Constituent straight to the setters, so the Inflection holds
     * the same references the builder held.
     */
    private Inflection(Builder builder) {
        setForm(builder.form);
        setUuid(builder.uuid);
        setInflectionType(builder.inflectionType);
        setIndex(builder.index);
        setPronunciations(builder.pronunciations);
        setConstituent(builder.constituent);
        setNormalizedForm(builder.normalizedForm);
    }

    public String getForm() {
        return realmGet$form();
    }

    public void setForm(String form) {
        realmSet$form(form);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public String getInflectionType() {
        return realmGet$inflectionType();
    }

    public void setInflectionType(String inflectionType) {
        realmSet$inflectionType(inflectionType);
    }

    public RealmList<Pronunciation> getPronunciations() {
        return realmGet$pronunciations();
    }

    public void setPronunciations(RealmList<Pronunciation> pronunciations) {
        realmSet$pronunciations(pronunciations);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public Constituent getConstituent() {
        return realmGet$constituent();
    }

    public void setConstituent(Constituent constituent) {
        realmSet$constituent(constituent);
    }

    public String getNormalizedForm() {
        return realmGet$normalizedForm();
    }

    public void setNormalizedForm(String normalizedForm) {
        realmSet$normalizedForm(normalizedForm);
    }

    // ==================================================================
    // Object methods
    // ==================================================================

    @Override
    public boolean equals(Object obj) {
        // Starts true so an object equals itself without reading fields. instanceof also maps null
        // to false.
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof Inflection)) {
                result = false;
            } else {
                Inflection other = (Inflection) obj;
                // index is compared with == and the rest with Objects.equal, which calls the
                // list's own equals for pronunciations and Constituent.equals for constituent.
                // Constituent.equals ignores plainInflectionUuid, so two inflections whose
                // constituents differ only there still match.
                result = realmGet$index() == other.realmGet$index()
                        && Objects.equal(realmGet$uuid(), other.realmGet$uuid())
                        && Objects.equal(realmGet$form(), other.realmGet$form())
                        && Objects.equal(realmGet$inflectionType(), other.realmGet$inflectionType())
                        && Objects.equal(realmGet$pronunciations(), other.realmGet$pronunciations())
                        && Objects.equal(realmGet$constituent(), other.realmGet$constituent())
                        && Objects.equal(realmGet$normalizedForm(), other.realmGet$normalizedForm());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, so it also calls hashCode on the pronunciation
        // list and on the constituent.
        return Objects.hashCode(realmGet$uuid(), realmGet$form(), realmGet$inflectionType(),
                realmGet$index(), realmGet$pronunciations(), realmGet$constituent(), realmGet$normalizedForm());
    }

    @Override
    public String toString() {
        // Prints the constituent through Constituent.toString and the pronunciation list through
        // the list's own toString.
        return MoreObjects.toStringHelper(this)
                .add("constituent", realmGet$constituent())
                .add("uuid", realmGet$uuid())
                .add("form", realmGet$form())
                .add("inflectionType", realmGet$inflectionType())
                .add("index", realmGet$index())
                .add("pronunciations", realmGet$pronunciations())
                .add("normalizedForm", realmGet$normalizedForm())
                .toString();
    }

    /**
     * These realmGet$ and realmSet$ methods are the only code that reads or writes the fields
     * directly.
     */
    @Override
    public Constituent realmGet$constituent() {
        return constituent;
    }

    @Override
    public String realmGet$form() {
        return form;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public String realmGet$inflectionType() {
        return inflectionType;
    }

    @Override
    public String realmGet$normalizedForm() {
        return normalizedForm;
    }

    @Override
    public RealmList<Pronunciation> realmGet$pronunciations() {
        return pronunciations;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$constituent(Constituent constituent) {
        this.constituent = constituent;
    }

    @Override
    public void realmSet$form(String form) {
        this.form = form;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$inflectionType(String inflectionType) {
        this.inflectionType = inflectionType;
    }

    @Override
    public void realmSet$normalizedForm(String normalizedForm) {
        this.normalizedForm = normalizedForm;
    }

    @Override
    public void realmSet$pronunciations(RealmList<Pronunciation> pronunciations) {
        this.pronunciations = pronunciations;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Accumulates values until build. Each setter returns this for chaining, and each build
     * returns a new Inflection with any unset fields left null or 0.
     */
    public static final class Builder {

        private String form;
        private String uuid;
        private String inflectionType;
        private int index;
        private RealmList<Pronunciation> pronunciations;
        private Constituent constituent;
        private String normalizedForm;

        public Builder() { }

        public Builder form(String val) {
            form = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder inflectionType(String val) {
            inflectionType = val;
            return this;
        }

        public Builder index(int val) {
            index = val;
            return this;
        }

        public Builder pronunciations(RealmList<Pronunciation> val) {
            pronunciations = val;
            return this;
        }

        public Builder constituent(Constituent val) {
            constituent = val;
            return this;
        }

        public Builder normalizedForm(String val) {
            normalizedForm = val;
            return this;
        }

        public Inflection build() {
            return new Inflection(this);
        }
    }
}
