/*
 * Stores one sense of a Constituent as a Realm object: a definition, level, index, publisher,
 * explicit flag, a list of Example objects and a link to the Constituent. Accessors and the Object
 * methods all go through the realmGet$/realmSet$ methods of SenseRealmProxyInterface, and Builder
 * fills an instance through the setters. Unlike Constituent and Inflection, it carries no
 * @SerializedName keys. Equality and hashing call into Example and Constituent, so their rules
 * shape how senses compare.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import com.google.common.base.Objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SenseRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("PMD.TooManyFields")
public class Sense extends RealmObject implements SenseRealmProxyInterface {

    /**
     * Public, unlike the matching private constants in Constituent. isCustom compares publisher
     * with them, ignoring case.
     */
    public static final String PUBLISHER_OXFORD = "oxford";
    public static final String PUBLISHER_MENTOR = "mentor";

    /**
     * Realm primary key, unique among stored senses.
     */
    @PrimaryKey
    private String uuid;

    private String definition;

    private int level;

    private int index;

    private String publisher;

    private boolean explicit;

    /**
     * Realm to-many link to Example objects. It is null unless a list is supplied.
     */
    private RealmList<Example> examples;

    /**
     * Realm to-one link, which is null when never set.
     */
    private Constituent constituent;

    /**
     * Realm needs this public no-argument constructor, and fields start as null, 0 or false.
     */
    public Sense() { }

    /**
     * Passes the builder's list and Constituent straight to the setters, so the Sense holds the
     * same references the builder held.
     */
    private Sense(Builder builder) {
        setDefinition(builder.definition);
        setUuid(builder.uuid);
        setLevel(builder.level);
        setIndex(builder.index);
        setPublisher(builder.publisher);
        setExplicit(builder.explicit);
        setExamples(builder.examples);
        setConstituent(builder.constituent);
    }

    public String getDefinition() {
        return realmGet$definition();
    }

    public void setDefinition(String definition) {
        realmSet$definition(definition);
    }

    public RealmList<Example> getExamples() {
        return realmGet$examples();
    }

    public void setExamples(RealmList<Example> examples) {
        realmSet$examples(examples);
    }

    public boolean isExplicit() {
        return realmGet$explicit();
    }

    public void setExplicit(boolean explicit) {
        realmSet$explicit(explicit);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public String getPublisher() {
        return realmGet$publisher();
    }

    public void setPublisher(String publisher) {
        realmSet$publisher(publisher);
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

    // ==================================================================
    // Object methods
    // ==================================================================

    @Override
    public boolean equals(Object obj) {
        // Starts true so an object equals itself without any field reads. instanceof maps null to
        // false.
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof Sense)) {
                result = false;
            } else {
                Sense other = (Sense) obj;
                // Compares the three primitives first with ==, then the strings, the examples list
                // and the constituent with Objects.equal. The list comparison uses the list's own
                // equals, and the constituent comparison ignores plainInflectionUuid.
                result = realmGet$level() == other.realmGet$level()
                        && realmGet$index() == other.realmGet$index()
                        && realmGet$explicit() == other.realmGet$explicit()
                        && Objects.equal(realmGet$uuid(), other.realmGet$uuid())
                        && Objects.equal(realmGet$definition(), other.realmGet$definition())
                        && Objects.equal(realmGet$publisher(), other.realmGet$publisher())
                        && Objects.equal(realmGet$examples(), other.realmGet$examples())
                        && Objects.equal(realmGet$constituent(), other.realmGet$constituent());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals, so it calls hashCode on the examples list and on
        // the constituent.
        return Objects.hashCode(realmGet$uuid(), realmGet$definition(), realmGet$level(),
                realmGet$index(), realmGet$publisher(), realmGet$explicit(), realmGet$examples(), realmGet$constituent());
    }

    /**
     * Same rule as Constituent.isCustom. "Oxford" gives false and "community" gives true. A null
     * publisher also gives true, since equalsIgnoreCase(null) returns false.
     */
    public boolean isCustom() {
        return !PUBLISHER_OXFORD.equalsIgnoreCase(realmGet$publisher()) &&
                !PUBLISHER_MENTOR.equalsIgnoreCase(realmGet$publisher());
    }

    /**
     * These realmGet$ and realmSet$ methods are the only code that touches the fields directly.
     */
    @Override
    public Constituent realmGet$constituent() {
        return constituent;
    }

    @Override
    public String realmGet$definition() {
        return definition;
    }

    @Override
    public RealmList<Example> realmGet$examples() {
        return examples;
    }

    @Override
    public boolean realmGet$explicit() {
        return explicit;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$publisher() {
        return publisher;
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
    public void realmSet$definition(String definition) {
        this.definition = definition;
    }

    @Override
    public void realmSet$examples(RealmList<Example> examples) {
        this.examples = examples;
    }

    @Override
    public void realmSet$explicit(boolean explicit) {
        this.explicit = explicit;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$publisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Accumulates values until build. Each setter returns this, each build returns a new Sense,
     * and unset fields stay null, 0 or false.
     */
    public static final class Builder {

        private String definition;
        private String uuid;
        private int level;
        private int index;
        private String publisher;
        private boolean explicit;
        private RealmList<Example> examples;
        private Constituent constituent;

        public Builder() { }

        public Builder definition(String val) {
            definition = val;
            return this;
        }

        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder level(int val) {
            level = val;
            return this;
        }

        public Builder index(int val) {
            index = val;
            return this;
        }

        public Builder publisher(String val) {
            publisher = val;
            return this;
        }

        public Builder explicit(boolean val) {
            explicit = val;
            return this;
        }

        public Builder examples(RealmList<Example> val) {
            examples = val;
            return this;
        }

        public Builder constituent(Constituent val) {
            constituent = val;
            return this;
        }

        public Sense build() {
            return new Sense(this);
        }
    }
}
