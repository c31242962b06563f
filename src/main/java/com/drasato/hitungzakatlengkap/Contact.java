/*
 * Lets the user type a message and pass it through a chooser to an email app, with the app name as
 * subject and a fixed recipient. onCreate starts loading an interstitial ad and shows a banner
 * only when ConnectivityUtils.isProActive is false. The load callback stores the interstitial in a
 * field that sendEmail reads, so the interstitial appears only if it finished loading before the
 * user sends.
 */
package com.drasato.hitungzakatlengkap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.drasato.hitungzakatlengkap.utils.ConnectivityUtils;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Contact extends AppCompatActivity {
    private EditText messageField;
    private Button sendButton;
    /**
     * Null until the load callback succeeds, and set back to null if loading fails; sendEmail
     * treats null as not ready.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds an ACTION_SEND intent from the message field's current text, which may be empty, and
     * opens a chooser; if no activity can handle it, ActivityNotFoundException is caught and a
     * toast is shown.
     */
    private void sendEmail() {
        String subject = getString(R.string.app_name);
        String message = messageField.getText().toString();
        Log.i("Send email", "");
        String[] recipients = {"admin@mail.example"};
        String[] ccRecipients = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_CC, ccRecipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        try {
            // Once the chooser is started, this activity finishes; a loaded interstitial is then
            // shown only for non-pro users, and otherwise a message is just logged.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();

            if (interstitialAd != null && !ConnectivityUtils.isProActive(getApplicationContext())) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

            Log.i("Finished Sending Email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Contact.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //start interstitial admob
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested whatever the pro status; the pro check happens only at
        // show time. The same request object is reused for the banner below.
        InterstitialAd.load(this, getString(R.string.interstitial_admob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("ERROR", adError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interAd) {
                //save interstitialAd
                interstitialAd = interAd;
                Log.i("ERROR", "onAdLoaded");
            }
        });

        //Initialize AdView
        AdView mAdView = findViewById(R.id.adView);
        if(ConnectivityUtils.isProActive(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }


        messageField = findViewById(R.id.et_messageemailct);
        sendButton = findViewById(R.id.btn_sendemailct);

        sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEmail();
                }
        });
    }
}
