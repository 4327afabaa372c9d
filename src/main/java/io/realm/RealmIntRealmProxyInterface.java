package io.realm;

/**
 * Generated: the accessors of RealmInt that its managed proxy overrides.
 */
public interface RealmIntRealmProxyInterface {
    /**
     * val is an int here, though its column stores a long.
     */
    public int realmGet$val();
    public void realmSet$val(int value);
}
