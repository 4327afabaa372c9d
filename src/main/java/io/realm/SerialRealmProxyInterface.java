package io.realm;

/**
 * Generated: the accessors of Serial that its managed proxy overrides.
 */
public interface SerialRealmProxyInterface {
    /**
     * These are the accessor pairs for Serial's two fields, name and number.
     */
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$number();
    public void realmSet$number(int value);
}
