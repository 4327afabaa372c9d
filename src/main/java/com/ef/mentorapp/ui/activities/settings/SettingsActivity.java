package com.ef.mentorapp.ui.activities.settings;

import android.os.Bundle;

import com.ef.mentorapp.ui.activities.base.BaseActivity;

/**
 * Hosts SettingsFragment; started from the home screen's settings button and the menu key.
 */
public class SettingsActivity extends BaseActivity {

  /**
   * The fragment goes into android.R.id.content, so no layout is set; getFragmentManager is the
   * platform manager that PreferenceFragment needs.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Added once; after a configuration change the fragment manager restores it.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .add(android.R.id.content, new SettingsFragment())
          .commit();
    }
  }
}
