package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown by NewOnClickListener when the phone has no IR emitter to send codes with.
 */
public class DontHaveIr extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen only shows its layout; nothing here checks for an emitter again.
        setContentView(R.layout.activity_dont_have_ir);
    }
}
