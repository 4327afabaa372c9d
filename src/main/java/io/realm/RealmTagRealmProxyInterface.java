package io.realm;

/**
 * Generated: the accessors of RealmTag that its managed proxy overrides.
 */
public interface RealmTagRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$parentUuid();
    public void realmSet$parentUuid(String value);
    /**
     * displayOrder is an int here, while its column is INTEGER and the proxy narrows what it
     * reads.
     */
    public int realmGet$displayOrder();
    public void realmSet$displayOrder(int value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
}
