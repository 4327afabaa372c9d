package io.realm;

/**
 * Generated: the accessors of RealmNearestChannel that its managed proxy overrides.
 */
public interface RealmNearestChannelRealmProxyInterface {
    /**
     * Three string fields, and the copy methods transfer exactly these three.
     */
    public String realmGet$baseUrl();
    public void realmSet$baseUrl(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$mediaUrl();
    public void realmSet$mediaUrl(String value);
}
