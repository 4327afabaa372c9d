/*
 * Declares the ten getter and setter pairs that RealmEventRealmProxy overrides. The copy methods
 * call them after casting both managed and unmanaged RealmEvent objects to this type.
 */
package io.realm;

/**
 * Generated: the accessors of RealmEvent that its managed proxy overrides.
 */
public interface RealmEventRealmProxyInterface {
    /**
     * Getter for the primary key value. copyOrUpdate reads it to find or create the row.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$senseUuid();
    public void realmSet$senseUuid(String value);
    public String realmGet$timestamp();
    public void realmSet$timestamp(String value);
    public String realmGet$result();
    public void realmSet$result(String value);
    public double realmGet$timeTaken();
    public void realmSet$timeTaken(double value);
    public double realmGet$timeout();
    public void realmSet$timeout(double value);
    public int realmGet$overStudyCount();
    public void realmSet$overStudyCount(int value);
    public int realmGet$score();
    public void realmSet$score(int value);
    public double realmGet$bonusTime();
    public void realmSet$bonusTime(double value);
    public String realmGet$activityUuid();
    public void realmSet$activityUuid(String value);
}
