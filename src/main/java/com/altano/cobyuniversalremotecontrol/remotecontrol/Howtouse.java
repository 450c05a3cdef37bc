/*
 * Reuses the privacy_policy layout and fills its textmsg view with the text that
 * MainActivity.howToUse returns for this context.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen showing the how-to-use text that MainActivity's menu shows.
 */
public class Howtouse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        // The lookup works only after setContentView above has inflated the layout.
        TextView textView = findViewById(R.id.textmsg);
        textView.setText(MainActivity.howToUse(this));
    }
}
