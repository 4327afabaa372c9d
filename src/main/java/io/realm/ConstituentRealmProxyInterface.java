/*
 * Declares the getter and setter pairs for Constituent's seven stored fields.
 * ConstituentRealmProxy implements them against table columns, and its copy methods call them on
 * both managed and plain objects.
 */
package io.realm;

/**
 * Generated: the accessors of Constituent that its managed proxy overrides.
 */
public interface ConstituentRealmProxyInterface {
    public boolean realmGet$explicit();
    public void realmSet$explicit(boolean value);
    public String realmGet$headForm();
    public void realmSet$headForm(String value);
    public String realmGet$plainInflectionUuid();
    public void realmSet$plainInflectionUuid(String value);
    public String realmGet$pos();
    public void realmSet$pos(String value);
    public String realmGet$publisher();
    public void realmSet$publisher(String value);
    public int realmGet$senseLevelsMask();
    public void realmSet$senseLevelsMask(int value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
