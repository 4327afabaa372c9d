package com.ef.mentorapp.events;

/**
 * Posted when the server answers 418 (this app version is no longer accepted); MentorApp then
 * opens the forced update screen.
 */
public class ForcedUpdateEvent {
}
