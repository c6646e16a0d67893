package com.selnozo.quavonia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.utils.PreferenceManager;

/**
 * The activity every screen extends. It opens the player's preferences before the screen's own
 * onCreate reads them.
 */
public class BaseAd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the preferences are open for anything that runs during it.
        PreferenceManager.init(this);
        super.onCreate(savedInstanceState);
    }
}
