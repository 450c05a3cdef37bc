package com.altano.cobyuniversalremotecontrol.remotecontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Reached when no code set worked: lets the user mail the brand, the device and their model
 * number, so the missing remote can be added.
 */
public class SendDeviceModelName extends AppCompatActivity {
    String model = "";       //Store a brand Name (ex: LG, Samsung)
    String device = "";      //Store a device Name (ex: TV, Set-top-box)
    EditText mModelNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);

        // The launching intent is kept when the activity is recreated, so it always holds them.
        model = getIntent().getStringExtra("STRING_I_NEED");
        // A missing extra stays null and shows as "null" in the labels and the mail.
        device = getIntent().getStringExtra("STRING_I_NEED_FOR_DEVICES");

        ((TextView) findViewById(R.id.send_brand)).setText("Brand: " + model);
        ((TextView) findViewById(R.id.send_device)).setText("Device: " + device);
        mModelNumber = findViewById(R.id.model_number);

        findViewById(R.id.send_model_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendModelName();
            }
        });
    }

    /**
     * Mails brand, device and model number the way MainActivity's Contact Us does; a blank model
     * number is refused.
     */
    void sendModelName() {
        // Trimmed, so a number made only of spaces counts as blank.
        String modelNumber = mModelNumber.getText().toString().trim();
        if (modelNumber.isEmpty()) {
            Toast.makeText(this, "Please enter your model number", Toast.LENGTH_SHORT).show();
            return;
        }

        // ACTION_SENDTO with a mailto URI matches mail apps only.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.email), null));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
        // For brand LG, device TV and model X1 the body is three lines: "Brand: LG", "Device: TV",
        // "Model Number: X1".
        email.putExtra(Intent.EXTRA_TEXT, "Brand: " + model + "\nDevice: " + device + "\nModel Number: " + modelNumber);

        // Without an installed mail handler, startActivity would throw, so the toast is shown
        // instead.
        if (email.resolveActivity(getPackageManager()) != null) {
            // The chooser lets the user pick a mail app each time.
            startActivity(Intent.createChooser(email, "Send email..."));
        } else
            Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
    }
}
