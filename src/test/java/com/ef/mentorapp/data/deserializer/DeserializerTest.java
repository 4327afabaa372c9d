/*
 * Parses a sync action with a Gson set up with the same custom deserializers DataModule registers,
 * then parses the action's data again as an Activity. It checks that JSON arrays of plain strings
 * and numbers become RealmString and RealmInt lists, and that snake_case fields map onto the
 * model.
 */
package com.ef.mentorapp.data.deserializer;

import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.retrofit.sync.SyncAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import io.realm.RealmList;

import static org.junit.Assert.assertEquals;

/**
 * A sync action as the server sends it, read with the deserializers registered as DataModule
 * registers them.
 */
public class DeserializerTest {

    /**
     * The anonymous TypeToken subclasses capture the full generic types, so each list deserializer
     * applies only to RealmList<RealmString> or RealmList<RealmInt>.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(SyncAction.class, new SyncActionDeserializer())
            .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
            }.getType(), new RealmStringListDeserializer())
            .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {
            }.getType(), new RealmIntListDeserializer())
            .create();

    @Test
    public void activityActionWithItsLists() {
        String json = "{'action': 'create', 'object_type': 'activity', 'Identifier': {'uuid': 'a1'},"
                + " 'data': {'uuid': 'a1', 'template': 'anagram', 'sense_uuid': 's1', 'timeout': 20,"
                + " 'facets': ['meaning', 'written'], 'stages': [3, 4, 5], 'correct_answers': ['apple'],"
                + " 'anagram': ['p', 'a', 'l', 'p', 'e'], 'answers': [{'text': 'apple'}]}}";
        // Swapping the quotes turns the readable fixture into valid JSON; this works because no
        // value contains an apostrophe.
        SyncAction action = gson.fromJson(json.replace('\'', '"'), SyncAction.class);
        assertEquals("create", action.getAction());
        assertEquals("activity", action.getObjectType());

        // The action keeps its data as a raw JSON tree, which is parsed a second time once
        // object_type shows it is an activity.
        Activity activity = gson.fromJson(action.getData(), Activity.class);
        assertEquals("s1", activity.getSenseUuid());
        assertEquals(20, activity.getTimeout());
        assertEquals(3, activity.getStages().size());
        // Index 2 of the stages [3, 4, 5] is 5, and of the anagram letters it is "l", so these
        // checks also confirm list order is kept.
        assertEquals(5, activity.getStages().get(2).getVal());
        assertEquals("written", activity.getFacets().get(1).getVal());
        assertEquals("apple", activity.getCorrectAnswers().get(0).getVal());
        assertEquals("l", activity.getAnagram().get(2).getVal());
        assertEquals("apple", activity.getAnswers().get(0).getText());
    }
}
