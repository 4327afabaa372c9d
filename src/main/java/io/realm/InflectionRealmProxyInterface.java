/*
 * Declares the getter and setter pairs through which InflectionRealmProxy's copiers read a source
 * Inflection and write a target, managed or not. Both model objects and proxies are cast to this
 * type there, so each field needs a pair here that the model and the proxy both provide.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;

/**
 * Generated: the accessors of Inflection that its managed proxy overrides.
 */
public interface InflectionRealmProxyInterface {
    public Constituent realmGet$constituent();
    public void realmSet$constituent(Constituent value);
    public String realmGet$form();
    public void realmSet$form(String value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$inflectionType();
    public void realmSet$inflectionType(String value);
    public String realmGet$normalizedForm();
    public void realmSet$normalizedForm(String value);
    public RealmList<Pronunciation> realmGet$pronunciations();
    public void realmSet$pronunciations(RealmList<Pronunciation> value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
