/*
 * Declares the getter and setter pairs, fourteen in all, for Activity's persisted fields, so that
 * code holding either an Activity or its managed proxy reaches each field through the same
 * realmGet$ and realmSet$ names. The fields are plain strings and numbers, several RealmList
 * fields, one single Prompt link and a RealmList of Answer links.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Prompt;
import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;

/**
 * Generated: the accessors of Activity that its managed proxy overrides.
 */
public interface ActivityRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$template();
    public void realmSet$template(String value);
    public String realmGet$senseUuid();
    public void realmSet$senseUuid(String value);
    /**
     * Lists of strings and ints use RealmString and RealmInt elements rather than String or
     * Integer; facets, deviceRequirements, correctAnswers and anagram all share the RealmString
     * element type.
     */
    public RealmList<RealmString> realmGet$facets();
    public void realmSet$facets(RealmList<RealmString> value);
    public RealmList<RealmInt> realmGet$stages();
    public void realmSet$stages(RealmList<RealmInt> value);
    public Prompt realmGet$prompt();
    public void realmSet$prompt(Prompt value);
    public RealmList<Answer> realmGet$answers();
    public void realmSet$answers(RealmList<Answer> value);
    public int realmGet$timeout();
    public void realmSet$timeout(int value);
    public double realmGet$bonusTime();
    public void realmSet$bonusTime(double value);
    public int realmGet$indexOfCorrectAnswer();
    public void realmSet$indexOfCorrectAnswer(int value);
    public RealmList<RealmString> realmGet$deviceRequirements();
    public void realmSet$deviceRequirements(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$correctAnswers();
    public void realmSet$correctAnswers(RealmList<RealmString> value);
    public String realmGet$hint();
    public void realmSet$hint(String value);
    public RealmList<RealmString> realmGet$anagram();
    public void realmSet$anagram(RealmList<RealmString> value);
}
