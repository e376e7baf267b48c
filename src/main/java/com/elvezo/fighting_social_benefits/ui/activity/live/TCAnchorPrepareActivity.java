/*
 * Shows the activity_tcanchor_prepare layout on creation and adds no other behaviour; all of its
 * content comes from that layout.
 */
package com.elvezo.fighting_social_benefits.ui.activity.live;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvezo.fighting_social_benefits.R;

public class TCAnchorPrepareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcanchor_prepare);
    }
}
