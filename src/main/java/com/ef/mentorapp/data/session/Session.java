package com.ef.mentorapp.data.session;

import com.google.common.collect.p;
import com.google.common.collect.q;

import java.util.List;
import java.util.Map;

/**
 * Immutable snapshot of a generated session; lists and score maps are copied into immutable
 * collections.
 */
public class Session {
    private int type;
    private int wordCount;
    private p<String> activityIds;
    private q<String, Double> scores;
    private String tag;

    public Session(int type, List<String> activityIds, int wordCount, Map<String, Double> scores, String tag) {
        // A null list becomes an empty immutable list, so getActivityIds never returns null.
        if (activityIds == null) {
            this.activityIds = p.c();
        } else {
            this.activityIds = p.a(activityIds);
        }

        // A null score map becomes an empty immutable map, so getScores never returns null.
        if (scores == null) {
            this.scores = q.e();
        } else {
            this.scores = q.a(scores);
        }

        this.wordCount = wordCount;
        this.type = type;
        this.tag = tag;
    }

    public List<String> getActivityIds() {
        return activityIds;
    }

    public int getType() {
        return type;
    }

    public int getWordCount() {
        return wordCount;
    }

    public q<String, Double> getScores() {
        return scores;
    }

    public String getTag() {
        return tag;
    }
}
