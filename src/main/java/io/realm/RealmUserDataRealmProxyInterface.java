/*
 * Declares the getter and setter pair for each of RealmUserData's eight properties.
 * RealmUserDataRealmProxy implements them over its row, and its copy methods cast both managed and
 * plain RealmUserData objects to this type.
 */
package io.realm;

/**
 * Generated: the accessors of RealmUserData that its managed proxy overrides.
 */
public interface RealmUserDataRealmProxyInterface {
    public String realmGet$cookie();
    public void realmSet$cookie(String value);
    public String realmGet$gcmToken();
    public void realmSet$gcmToken(String value);
    /**
     * int properties are kept in long columns and narrowed by the proxy's getters.
     */
    public int realmGet$sessionNumber();
    public void realmSet$sessionNumber(int value);
    public int realmGet$syncIndication();
    public void realmSet$syncIndication(int value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public String realmGet$translationFileName();
    public void realmSet$translationFileName(String value);
    public String realmGet$translationLanguage();
    public void realmSet$translationLanguage(String value);
    public int realmGet$translationSerial();
    public void realmSet$translationSerial(int value);
}
