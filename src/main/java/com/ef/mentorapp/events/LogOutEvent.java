package com.ef.mentorapp.events;

/**
 * Posted when the server answers 401 (the session is no longer valid); MentorApp then clears the
 * user data and opens the login screen.
 */
public class LogOutEvent {
}
