/*
 * Shows the activity_choose_log2 layout and nothing else: no data loading, listeners or result
 * handling.
 */
package com.evnoto.dsgoods.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evnoto.dsgoods.R;

public class ChooseLogActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_log2);
    }
}
