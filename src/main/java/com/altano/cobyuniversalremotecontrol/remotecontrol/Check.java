package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Reached after "Working": opens the saved remotes on the first tab and leaves the stack.
 */
public class Check extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(Check.this, FragmentLoadTempleteActivity.class);
        // The tab index goes as text, "0" for the first tab.
        intent.putExtra("STRING_I_NEED", "0");
        startActivity(intent);
        // finish() takes Check off the back stack, so Back skips it.
        finish();
    }
}
