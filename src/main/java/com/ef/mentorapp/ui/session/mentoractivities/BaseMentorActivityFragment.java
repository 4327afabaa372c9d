/*
 * Abstract subclass of MentorActivityFragment that adds no members.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

public abstract class BaseMentorActivityFragment extends MentorActivityFragment {
}
