/*
 * End-of-session screen that shows the learner's score as correct/total with a motivational
 * message. onCreateView inflates the layout and binds the views through Butter Knife, and this
 * must happen before showMotivation is called because that method writes to the bound views.
 * showMotivation picks a score band, then a random message from that band's string array and a
 * background color.
 */
package com.ef.mentorapp.ui.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.fragment.base.AppFragment;

import java.util.Random;

public class SessionMotivationFragment extends AppFragment {

    @Bind(R.id.fragment_session_finish_first_motivation) TextView motivation;
    @Bind(R.id.fragment_session_finish_first_accuracy) TextView accuracy;
    @Bind(R.id.fragment_session_finish_first_layout) RelativeLayout mainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_session_finish_first, container, false);
        // Fills motivation, accuracy and mainLayout, which stay null until this runs.
        ButterKnife.bind(this, v);

        return v;
    }

    public void showMotivation(int correct, int total) {
        String motivationString = "";

        accuracy.setText(correct + "/" + total);
        // The cast comes before the division so the ratio keeps its fraction; plain int division
        // would give 0 for any score below full marks, e.g. 7/10.
        double percentage = (double) correct / total;

        // Bands include their lower bound: 0.1 falls into the 10–40 band, and 7/10 = 0.7 falls
        // into the 70–90 band with a green background. Only the lowest band appends a period, and
        // only the top band (0.9 and up) appends an exclamation mark.
        if (percentage < 0.1) {
            String[] messages = getResources().getStringArray(R.array.end_of_session_percentage_0_10);
            Random rand = new Random();
            motivationString = messages[rand.nextInt(messages.length)] + ".";
            mainLayout.setBackgroundColor(getResources().getColor(R.color.default_red));
        } else if (percentage < 0.4) {
            String[] messages = getResources().getStringArray(R.array.end_of_session_percentage_10_40);
            Random rand = new Random();
            motivationString = messages[rand.nextInt(messages.length)];
            mainLayout.setBackgroundColor(getResources().getColor(R.color.default_red));
        } else if (percentage < 0.7) {
            String[] messages = getResources().getStringArray(R.array.end_of_session_percentage_40_70);
            Random rand = new Random();
            motivationString = messages[rand.nextInt(messages.length)];
            mainLayout.setBackgroundColor(getResources().getColor(R.color.default_yellow));
        } else if (percentage < 0.9) {
            String[] messages = getResources().getStringArray(R.array.end_of_session_percentage_70_90);
            Random rand = new Random();
            motivationString = messages[rand.nextInt(messages.length)];
            mainLayout.setBackgroundColor(getResources().getColor(R.color.default_green));
        } else {
            String[] messages = getResources().getStringArray(R.array.end_of_session_percentage_90_101);
            Random rand = new Random();
            motivationString = messages[rand.nextInt(messages.length)] + "!";
            mainLayout.setBackgroundColor(getResources().getColor(R.color.default_green));
        }

        motivation.setText(motivationString);
    }
}
