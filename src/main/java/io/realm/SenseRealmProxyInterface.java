/*
 * Lists the realmGet$ and realmSet$ pairs for each persisted field of a dictionary Sense.
 * SenseRealmProxy implements them against its row, and the copy methods there cast both managed
 * and unmanaged Sense objects to this type to move field values.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Example;

/**
 * Generated: the accessors of Sense that its managed proxy overrides.
 */
public interface SenseRealmProxyInterface {
    public Constituent realmGet$constituent();
    public void realmSet$constituent(Constituent value);
    public String realmGet$definition();
    public void realmSet$definition(String value);
    public RealmList<Example> realmGet$examples();
    public void realmSet$examples(RealmList<Example> value);
    public boolean realmGet$explicit();
    public void realmSet$explicit(boolean value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public String realmGet$publisher();
    public void realmSet$publisher(String value);
    /**
     * uuid is the primary key of the Sense table.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
