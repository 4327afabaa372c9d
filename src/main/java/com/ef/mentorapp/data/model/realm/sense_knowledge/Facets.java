/*
 * Groups four Facet records (spoken, usage, written and meaning) into one Realm object, which
 * Knowledge holds as its facets field. The Builder fills any facet the caller does not supply with
 * a fresh default Facet. As a result a built Facets has four non-null, separate facets unless a
 * caller passes null. All accessors go through the realmGet$/realmSet$ pair of
 * FacetsRealmProxyInterface.
 */
package com.ef.mentorapp.data.model.realm.sense_knowledge;

import io.realm.FacetsRealmProxyInterface;
import io.realm.RealmObject;

public class Facets extends RealmObject implements FacetsRealmProxyInterface {

    private Facet spoken;
    private Facet usage;
    private Facet written;
    private Facet meaning;

    /**
     * This Realm form leaves all four facets null, so code that reads a facet from such an
     * instance must allow for null.
     */
    public Facets() {}

    /**
     * Stores each Facet reference as given, without copying it, so a Facet passed to the builder
     * is shared with this object.
     */
    private Facets(Builder builder) {
        setSpoken(builder.spoken);
        setUsage(builder.usage);
        setWritten(builder.written);
        setMeaning(builder.meaning);
    }

    public Facet getSpoken() {
        return realmGet$spoken();
    }

    public void setSpoken(Facet spoken) {
        realmSet$spoken(spoken);
    }

    public Facet getUsage() {
        return realmGet$usage();
    }

    public void setUsage(Facet usage) {
        realmSet$usage(usage);
    }

    public Facet getWritten() {
        return realmGet$written();
    }

    public void setWritten(Facet written) {
        realmSet$written(written);
    }

    public Facet getMeaning() {
        return realmGet$meaning();
    }

    public void setMeaning(Facet meaning) {
        realmSet$meaning(meaning);
    }

    @Override
    public Facet realmGet$meaning() {
        return meaning;
    }

    @Override
    public Facet realmGet$spoken() {
        return spoken;
    }

    @Override
    public Facet realmGet$usage() {
        return usage;
    }

    @Override
    public Facet realmGet$written() {
        return written;
    }

    @Override
    public void realmSet$meaning(Facet meaning) {
        this.meaning = meaning;
    }

    @Override
    public void realmSet$spoken(Facet spoken) {
        this.spoken = spoken;
    }

    @Override
    public void realmSet$usage(Facet usage) {
        this.usage = usage;
    }

    @Override
    public void realmSet$written(Facet written) {
        this.written = written;
    }


    public static final class Builder {

        /**
         * Each field initializer builds its own Facet, so the four defaults are distinct objects
         * and not one shared instance. All four are built as soon as a Builder is created, even if
         * they are later replaced.
         */
        private Facet spoken = new Facet.Builder().build();
        private Facet usage = new Facet.Builder().build();
        private Facet written = new Facet.Builder().build();
        private Facet meaning = new Facet.Builder().build();

        public Builder spoken(final Facet spoken) {
            this.spoken = spoken;
            return this;
        }

        public Builder usage(final Facet usage) {
            this.usage = usage;
            return this;
        }

        public Builder written(final Facet written) {
            this.written = written;
            return this;
        }

        public Builder meaning(final Facet meaning) {
            this.meaning = meaning;
            return this;
        }

        public Facets build() {
            return new Facets(this);
        }
    }
}
