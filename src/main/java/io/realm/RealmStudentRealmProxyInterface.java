/*
 * Declares the getter and setter pair for each of RealmStudent's eleven properties.
 * RealmStudentRealmProxy uses them as its own accessors and, through casts, to read a source and
 * write a target in its copy methods.
 */
package io.realm;

/**
 * Generated: the accessors of RealmStudent that its managed proxy overrides.
 */
public interface RealmStudentRealmProxyInterface {
    /**
     * int properties here are stored in long columns and narrowed by the proxy's getters.
     */
    public int realmGet$activitiesSerial();
    public void realmSet$activitiesSerial(int value);
    public String realmGet$bu();
    public void realmSet$bu(String value);
    public String realmGet$dialect();
    public void realmSet$dialect(String value);
    public String realmGet$externalId();
    public void realmSet$externalId(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$timezone();
    public void realmSet$timezone(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public int realmGet$wordListSerial();
    public void realmSet$wordListSerial(int value);
}
