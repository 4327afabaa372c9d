/*
 * Holds one generated session: its type code, the ordered activity ids to run, the count of words
 * due, per-constituent average scores and the tag it was built for. Null lists or maps become
 * empty immutable collections, and non-null ones are copied, so the session does not change after
 * construction.
 */
package com.ef.mentorapp.data.session;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class Session {
    private int type;
    private int wordCount;
    private ImmutableList<String> activityIds;
    private ImmutableMap<String, Double> scores;
    private String tag;

    /**
     * A null activityIds or scores yields an empty collection, so getters never return null for
     * them. tag may be null, meaning the session was built without a tag filter.
     */
    public Session(int type, List<String> activityIds, int wordCount, Map<String, Double> scores, String tag) {
        if (activityIds == null) {
            this.activityIds = ImmutableList.of();
        } else {
            this.activityIds = ImmutableList.copyOf(activityIds);
        }

        if (scores == null) {
            this.scores = ImmutableMap.of();
        } else {
            this.scores = ImmutableMap.copyOf(scores);
        }

        this.wordCount = wordCount;
        this.type = type;
        this.tag = tag;
    }

    /**
     * The value returned is the immutable copy, so callers cannot add or remove ids through it.
     */
    public List<String> getActivityIds() {
        return activityIds;
    }

    public int getType() {
        return type;
    }

    public int getWordCount() {
        return wordCount;
    }

    public ImmutableMap<String, Double> getScores() {
        return scores;
    }

    public String getTag() {
        return tag;
    }
}
