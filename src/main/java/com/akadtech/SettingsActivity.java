/*
 * Gives each direct child of settings_rows a SettingsClickListener carrying its index, so row
 * order in the layout decides the action; the tests use index 1 for privacy options.
 */
package com.akadtech;

import android.os.Bundle;
import android.view.ViewGroup;

import app.ui2.SettingsClickListener;

import appcompat.CompatActivity;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

/** Settings screen: row n of the list runs SettingsClickListener action n. */
public class SettingsActivity extends CompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        ViewGroup rows = findViewById(R.id.settings_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setOnClickListener(new SettingsClickListener(this, i));
        }
    }
}
