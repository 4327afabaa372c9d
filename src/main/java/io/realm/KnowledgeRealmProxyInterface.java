package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Facets;

/**
 * Generated: the accessors of Knowledge that its managed proxy overrides.
 */
public interface KnowledgeRealmProxyInterface {
    /**
     * The link to Facets and an int stage. The proxy stores stage as a long.
     */
    public Facets realmGet$facets();
    public void realmSet$facets(Facets value);
    public int realmGet$stage();
    public void realmSet$stage(int value);
}
