/*
 * Picks the session Fragment class for an activity from its template key and instantiates it. The
 * activity uuid is passed under "activityUuid" in the arguments bundle. Multi-choice templates
 * split into three kinds. Any other key is checked against the anagram, typed-answer and hinted
 * sets in that order, and the first match wins.
 */
package com.ef.mentorapp.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.ui.session.mentoractivities.AnagramFragment;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsHintedFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsTextsFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsTypedFragment;

/**
 * Utility class for Fragments
 * 
 */
public class FragmentFactory {

    public static Fragment createActivityFragment(Context context, Activity activity) {
        String key = activity.getTemplate();
        String fragmentClass = null;
        Bundle bundle = new Bundle();
        bundle.putString("activityUuid", activity.getUuid());
        // Multi-choice is checked first, so a key that is also in a later set never reaches that
        // set. A multi-choice key in none of the three sub-sets leaves fragmentClass null.
        if (Activity.MULTI_CHOICE_TEMPLATES.contains(key)) {
            if (Activity.TEXT_VS_TEXTS_TEMPLATES.contains(key)) {
                fragmentClass = TextVsTextsFragment.class.getName();
            } else if (Activity.AUDIO_VS_TEXTS_TEMPLATES.contains(key)) {
                fragmentClass = AudioVsTextFragment.class.getName();
            } else if (Activity.TEXT_VS_AUDIOS_TEMPLATES.contains(key)) {
                fragmentClass = TextVsAudiosFragment.class.getName();
            }
        } else if (Activity.ANAGRAM_TEMPLATES.contains(key)) {
            fragmentClass = AnagramFragment.class.getName();
        } else if (Activity.TYPED_ANSWER_TEMPLATES.contains(key)) {
            fragmentClass = TextVsTypedFragment.class.getName();
        } else if (Activity.HINTED_TEMPLATES.contains(key)) {
            fragmentClass = TextVsHintedFragment.class.getName();
        }
        // The bundle becomes the fragment's arguments, which is how the created fragment receives
        // the activity uuid.
        return Fragment.instantiate(context, fragmentClass, bundle);
    }
}
