package com.ef.mentorapp.model;

public class Label {

    /**
     * Set only by the constructor and never read within this class.
     */
    private String text;

    public Label(String text) {
        this.text = text;
    }
}
