/*
 * Carries one study event between local storage and the network as a plain field holder whose
 * field names also serve as its Gson JSON keys. The static from method copies a RealmEvent into a
 * new instance and turns its over-study count into a boolean flag. Getters and setters then read
 * and write each field unchanged.
 */
package com.ef.mentorapp.data.model.retrofit;

import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Event {
    private String uuid;
    private String sense_uuid;
    private String timestamp;
    private String result;
    private double time_taken;
    private double timeout;
    // The bonus_time and score annotations give the same names as the fields, so the JSON keys
    // match the fields either way.
    @SerializedName("bonus_time")
    private double bonus_time;
    @SerializedName("score")
    private int score;
    private boolean overstudy;
    private String activity_uuid;

    // This no-argument constructor lets reflective tools such as Gson create an instance and then
    // fill its fields from JSON keys.
    private Event() {
    }

    // The from method calls this constructor, and each argument is stored as given with no checks.
    Event(String uuid,
          String sense_uuid,
          String timestamp,
          String result,
          double time_taken,
          double timeout,
          double bonus_time,
          int score,
          boolean overstudy,
          String activity_uuid) {
        this.uuid = uuid;
        this.sense_uuid = sense_uuid;
        this.timestamp = timestamp;
        this.result = result;
        this.time_taken = time_taken;
        this.timeout = timeout;
        this.bonus_time = bonus_time;
        this.activity_uuid = activity_uuid;
        this.bonus_time = bonus_time;
        this.score = score;
        this.overstudy = overstudy;
    }

    public String getActivity_uuid() {
        return activity_uuid;
    }

    public void setActivity_uuid(String activity_uuid) {
        this.activity_uuid = activity_uuid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSense_uuid() {
        return sense_uuid;
    }

    public void setSense_uuid(String sense_uuid) {
        this.sense_uuid = sense_uuid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public double getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(double time_taken) {
        this.time_taken = time_taken;
    }

    public double getTimeout() {
        return timeout;
    }

    public void setTimeout(double timeout) {
        this.timeout = timeout;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getBonus_time() {
        return bonus_time;
    }

    public void setBonus_time(double bonus_time) {
        this.bonus_time = bonus_time;
    }


    public boolean isOverstudy() {
        return overstudy;
    }

    public void setOverstudy(boolean overstudy) {
        this.overstudy = overstudy;
    }

    // Each value comes straight from the stored event, so the event must not be null. Overstudy
    // becomes true only when the over-study count is above zero: a count of 3 gives true, and 0
    // gives false.
    public static Event from(RealmEvent event) {
        return new Event(
                event.getUuid(),
                event.getSenseUuid(),
                event.getTimestamp(),
                event.getResult(),
                event.getTimeTaken(),
                event.getTimeout(),
                event.getBonusTime(),
                event.getScore(),
                event.getOverStudyCount() > 0,
                event.getActivityUuid()
        );
    }
}
