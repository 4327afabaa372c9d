/*
 * Records the answer history for one facet: counts of correct and incorrect answers, plus the date
 * strings of the last correct and last incorrect answer. Gson maps the snake_case JSON keys onto
 * these fields through @SerializedName, and Realm persists them. Code that creates a new facet
 * goes through Builder, whose defaults give zero counts and TimeConstants.DATE_ZERO for both
 * dates. Every public accessor delegates to the realmGet$/realmSet$ pair of
 * FacetRealmProxyInterface.
 */
package com.ef.mentorapp.data.model.realm.sense_knowledge;

import com.google.gson.annotations.SerializedName;

import com.ef.mentorapp.data.TimeConstants;

import io.realm.FacetRealmProxyInterface;
import io.realm.RealmObject;

public class Facet extends RealmObject implements FacetRealmProxyInterface {

    /**
     * The counts are plain ints with no bounds check, so any value, even a negative one, is stored
     * as given.
     */
    @SerializedName("correct_answers")
    private int correctAnswers;
    /**
     * Dates are kept as strings and are never parsed here; they hold whatever text the JSON or the
     * builder supplies.
     */
    @SerializedName("last_incorrect_answer")
    private String lastIncorrectAnswer;
    @SerializedName("incorrect_answers")
    private int incorrectAnswers;
    @SerializedName("last_correct_answer")
    private String lastCorrectAnswer;

    /**
     * Realm and Gson use this constructor, and unlike Builder it leaves both dates null rather
     * than DATE_ZERO.
     */
    public Facet() {}

    /**
     * Copies the builder's values through the public setters, so they reach the fields only by way
     * of the proxy accessors.
     */
    private Facet(Builder builder) {
        setCorrectAnswers(builder.correctAnswers);
        setLastIncorrectAnswer(builder.lastIncorrectAnswer);
        setIncorrectAnswers(builder.incorrectAnswers);
        setLastCorrectAnswer(builder.lastCorrectAnswer);
    }

    public int getCorrectAnswers() {
        return realmGet$correctAnswers();
    }

    public void setCorrectAnswers(int correctAnswers) {
        realmSet$correctAnswers(correctAnswers);
    }

    public String getLastIncorrectAnswer() {
        return realmGet$lastIncorrectAnswer();
    }

    public void setLastIncorrectAnswer(String lastIncorrectAnswer) {
        realmSet$lastIncorrectAnswer(lastIncorrectAnswer);
    }

    public int getIncorrectAnswers() {
        return realmGet$incorrectAnswers();
    }

    public void setIncorrectAnswers(int incorrectAnswers) {
        realmSet$incorrectAnswers(incorrectAnswers);
    }

    public String getLastCorrectAnswer() {
        return realmGet$lastCorrectAnswer();
    }

    public void setLastCorrectAnswer(String lastCorrectAnswer) {
        realmSet$lastCorrectAnswer(lastCorrectAnswer);
    }

    @Override
    public int realmGet$correctAnswers() {
        return correctAnswers;
    }

    @Override
    public int realmGet$incorrectAnswers() {
        return incorrectAnswers;
    }

    @Override
    public String realmGet$lastCorrectAnswer() {
        return lastCorrectAnswer;
    }

    @Override
    public String realmGet$lastIncorrectAnswer() {
        return lastIncorrectAnswer;
    }

    @Override
    public void realmSet$correctAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    @Override
    public void realmSet$incorrectAnswers(int incorrectAnswers) {
        this.incorrectAnswers = incorrectAnswers;
    }

    @Override
    public void realmSet$lastCorrectAnswer(String lastCorrectAnswer) {
        this.lastCorrectAnswer = lastCorrectAnswer;
    }

    @Override
    public void realmSet$lastIncorrectAnswer(String lastIncorrectAnswer) {
        this.lastIncorrectAnswer = lastIncorrectAnswer;
    }


    /**
     * Its defaults describe a facet that has never been answered: zero in both counts and
     * DATE_ZERO in both dates. Each setter returns the builder so calls can be chained. build()
     * may be called more than once, and each call yields a new Facet.
     */
    public static final class Builder {

        private int correctAnswers = 0;
        private String lastIncorrectAnswer = TimeConstants.DATE_ZERO;
        private int incorrectAnswers = 0;
        private String lastCorrectAnswer = TimeConstants.DATE_ZERO;

        public Builder correctAnswers(final int correctAnswers) {
            this.correctAnswers = correctAnswers;
            return this;
        }

        public Builder lastIncorrectAnswer(final String lastIncorrectAnswer) {
            this.lastIncorrectAnswer = lastIncorrectAnswer;
            return this;
        }

        public Builder incorrectAnswers(final int incorrectAnswers) {
            this.incorrectAnswers = incorrectAnswers;
            return this;
        }

        public Builder lastCorrectAnswer(final String lastCorrectAnswer) {
            this.lastCorrectAnswer = lastCorrectAnswer;
            return this;
        }

        public Facet build() {
            return new Facet(this);
        }
    }
}
