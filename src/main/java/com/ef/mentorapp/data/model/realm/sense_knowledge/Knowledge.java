/*
 * Pairs an int stage with the Facets answer history as a Realm object. Builder defaults to stage 0
 * and a full default Facets tree. Accessors go through the realmGet$/realmSet$ pair of
 * KnowledgeRealmProxyInterface.
 */
package com.ef.mentorapp.data.model.realm.sense_knowledge;

import io.realm.KnowledgeRealmProxyInterface;
import io.realm.RealmObject;

public class Knowledge extends RealmObject implements KnowledgeRealmProxyInterface {

    private Facets facets;
    private int stage;

    /**
     * This Realm form leaves facets null and stage at 0.
     */
    public Knowledge() {}

    private Knowledge(Builder builder) {
        setFacets(builder.facets);
        setStage(builder.stage);
    }

    public Facets getFacets() {
        return realmGet$facets();
    }

    public void setFacets(Facets facets) {
        realmSet$facets(facets);
    }

    public int getStage() {
        return realmGet$stage();
    }

    public void setStage(int stage) {
        realmSet$stage(stage);
    }

    @Override
    public Facets realmGet$facets() {
        return facets;
    }

    @Override
    public int realmGet$stage() {
        return stage;
    }

    @Override
    public void realmSet$facets(Facets facets) {
        this.facets = facets;
    }

    @Override
    public void realmSet$stage(int stage) {
        this.stage = stage;
    }


    public static final class Builder {

        /**
         * Creating a Builder builds one Facets holding four Facet objects, so a built Knowledge
         * has non-null facets unless facets(null) is passed. The stage value has no range check.
         */
        private Facets facets = new Facets.Builder().build();
        private int stage = 0;

        public Builder facets(final Facets facets) {
            this.facets = facets;
            return this;
        }

        public Builder stage(final int stage) {
            this.stage = stage;
            return this;
        }

        public Knowledge build() {
            return new Knowledge(this);
        }
    }
}
