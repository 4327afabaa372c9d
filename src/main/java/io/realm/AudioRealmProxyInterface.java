package io.realm;

/**
 * Generated: the accessors of Audio that its managed proxy overrides.
 */
public interface AudioRealmProxyInterface {
    /**
     * uk and us map to string columns of the same names in class_Audio.
     */
    public String realmGet$uk();
    public void realmSet$uk(String value);
    public String realmGet$us();
    public void realmSet$us(String value);
}
