package io.realm;

/**
 * Generated: the accessors of RealmString that its managed proxy overrides.
 */
public interface RealmStringRealmProxyInterface {
    /**
     * The single field, and the only value the copy methods move.
     */
    public String realmGet$val();
    public void realmSet$val(String value);
}
