package io.realm;

/**
 * Generated: the accessors of TranslationsMetadata that its managed proxy overrides.
 */
public interface TranslationsMetadataRealmProxyInterface {
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    /**
     * serial is a primitive int, so unlike language and region it can never be null.
     */
    public int realmGet$serial();
    public void realmSet$serial(int value);
}
