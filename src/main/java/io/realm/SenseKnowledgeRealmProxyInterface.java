/*
 * Lists the paired realmGet$ and realmSet$ accessors for each persisted field of a sense-knowledge
 * record, so generated copy code can read and write the fields through one type. Each name after
 * the dollar sign matches a field of the model. The types range from primitives and strings to one
 * Knowledge link and two lists of RealmString.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Knowledge;
import com.ef.mentorapp.data.model.realm.RealmString;

/**
 * Generated: the accessors of SenseKnowledge that its managed proxy overrides.
 */
public interface SenseKnowledgeRealmProxyInterface {
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public String realmGet$addedDate();
    public void realmSet$addedDate(String value);
    public String realmGet$availableDate();
    public void realmSet$availableDate(String value);
    public String realmGet$constituentUuid();
    public void realmSet$constituentUuid(String value);
    public boolean realmGet$createdLocally();
    public void realmSet$createdLocally(boolean value);
    public RealmList<RealmString> realmGet$facesOfLastAnswer();
    public void realmSet$facesOfLastAnswer(RealmList<RealmString> value);
    public boolean realmGet$introduced();
    public void realmSet$introduced(boolean value);
    /**
     * The one field here that links to another model object rather than holding a value.
     */
    public Knowledge realmGet$knowledge();
    public void realmSet$knowledge(Knowledge value);
    public String realmGet$lastProgressedDate();
    public void realmSet$lastProgressedDate(String value);
    public String realmGet$lastRegressedDate();
    public void realmSet$lastRegressedDate(String value);
    public int realmGet$overStudyCount();
    public void realmSet$overStudyCount(int value);
    public boolean realmGet$paused();
    public void realmSet$paused(boolean value);
    public String realmGet$senseUuid();
    public void realmSet$senseUuid(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public boolean realmGet$syncNeeded();
    public void realmSet$syncNeeded(boolean value);
    public RealmList<RealmString> realmGet$tagUuids();
    public void realmSet$tagUuids(RealmList<RealmString> value);
    /**
     * Held as float, the only fractional field in this set.
     */
    public float realmGet$timeTaken();
    public void realmSet$timeTaken(float value);
}
