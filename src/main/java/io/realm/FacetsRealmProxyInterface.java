package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Facet;

/**
 * Generated: the accessors of Facets that its managed proxy overrides.
 */
public interface FacetsRealmProxyInterface {
    /**
     * Four Facet links, each with a get/set pair named after the field it reaches.
     */
    public Facet realmGet$meaning();
    public void realmSet$meaning(Facet value);
    public Facet realmGet$spoken();
    public void realmSet$spoken(Facet value);
    public Facet realmGet$usage();
    public void realmSet$usage(Facet value);
    public Facet realmGet$written();
    public void realmSet$written(Facet value);
}
