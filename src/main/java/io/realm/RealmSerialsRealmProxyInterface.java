/*
 * Declares a getter and setter for each of seven long-valued RealmSerials properties, following
 * the same realmGet$ and realmSet$ naming that the proxy classes below implement and that their
 * copy methods call.
 */
package io.realm;

/**
 * Generated: the accessors of RealmSerials that its managed proxy overrides.
 */
public interface RealmSerialsRealmProxyInterface {
    public long realmGet$activitySerial();
    public void realmSet$activitySerial(long value);
    public long realmGet$constituentSerial();
    public void realmSet$constituentSerial(long value);
    public long realmGet$inflectionSerial();
    public void realmSet$inflectionSerial(long value);
    public long realmGet$senseKnowledgeSerial();
    public void realmSet$senseKnowledgeSerial(long value);
    public long realmGet$senseSerial();
    public void realmSet$senseSerial(long value);
    public long realmGet$studentSerial();
    public void realmSet$studentSerial(long value);
    public long realmGet$tagSerial();
    public void realmSet$tagSerial(long value);
}
