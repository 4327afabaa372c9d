package io.realm;

/**
 * Generated: the accessors of Example that its managed proxy overrides.
 */
public interface ExampleRealmProxyInterface {
    public String realmGet$example();
    public void realmSet$example(String value);
    public boolean realmGet$partial();
    public void realmSet$partial(boolean value);
    /**
     * uuid here is a plain field, because Example's table has no primary key.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
