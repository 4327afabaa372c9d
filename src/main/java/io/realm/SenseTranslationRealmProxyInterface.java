/*
 * Lists the realmGet$ and realmSet$ pairs for each persisted field of a SenseTranslation.
 * SenseTranslationRealmProxy implements them against a row, and its copy methods use them on both
 * managed and unmanaged objects.
 */
package io.realm;

/**
 * Generated: the accessors of SenseTranslation that its managed proxy overrides.
 */
public interface SenseTranslationRealmProxyInterface {
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$senseUuid();
    public void realmSet$senseUuid(String value);
    public String realmGet$translation();
    public void realmSet$translation(String value);
    public String realmGet$translationType();
    public void realmSet$translationType(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
