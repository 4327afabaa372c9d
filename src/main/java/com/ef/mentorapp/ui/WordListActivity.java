package com.ef.mentorapp.ui;

import android.os.Bundle;

import com.ef.mentorapp.ui.activities.base.BaseActivity;

public class WordListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "mode" extra the list falls back to 1, the learning words; the fragment
        // handles any other value.
        final int mode=getIntent().getIntExtra("mode",1);
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(android.R.id.content,WordListFragment.newInstance(mode)).commit();
    }
}
