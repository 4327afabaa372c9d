package io.realm;

/**
 * Generated: the accessors of Pronunciation that its managed proxy overrides.
 */
public interface PronunciationRealmProxyInterface {
    /**
     * Three string fields, each matching the column of the same name.
     */
    public String realmGet$dialect();
    public void realmSet$dialect(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$phonetics();
    public void realmSet$phonetics(String value);
}
