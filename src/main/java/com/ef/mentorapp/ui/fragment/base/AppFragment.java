/*
 * Base fragment that lets subclasses reach the MentorApp application through the host activity,
 * which is only possible while the fragment is attached.
 */
package com.ef.mentorapp.ui.fragment.base;

import android.support.v4.app.Fragment;

import com.ef.mentorapp.MentorApp;

public abstract class AppFragment extends Fragment {

    protected MentorApp getApp() {
        return (MentorApp) getActivity().getApplication();
    }

}
