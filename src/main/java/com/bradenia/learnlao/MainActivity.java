/*
 * Shows the main layout, sets up the ad settings with the banner's ad unit id, turns on the action
 * bar's Up button and loads a banner ad into the layout's AdView. The remaining lifecycle
 * overrides only call through to the superclass. Pressing the Up button shows a hint toast and
 * stays in this activity.
 */
package com.bradenia.learnlao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.b.ie;
import com.google.android.gms.b.iz;
import com.google.android.gms.b.ua;

/**
 * Main activity. Sets up the ads banner and the action bar.
 */
public class MainActivity extends android.app.Activity implements com.bradenia.learnlao.LetterAnimationFragment.OnFragmentInteractionListener {
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Context applicationContext = getApplicationContext();
        String adUnitId = getString(R.string.laobeginner_banner_ad_unit_id);
        // Initialise the mobile ads settings once with the ad unit id
        iz settings = iz.a();
        // The lock on iz.a together with the null check on settings.b means the setup runs only
        // while settings.b is still null. A RemoteException is passed to ua.c, and the banner is
        // still requested below.
        synchronized (iz.a) {
            if (settings.b == null) {
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    settings.b = ie.b().a(applicationContext);
                    settings.b.b();
                    if (adUnitId != null) {
                        settings.b.a(adUnitId);
                    }
                } catch (RemoteException e) {
                    ua.c("Fail to initialize or set applicationCode on mobile ads setting manager", e);
                }
            }
        }
        // Enable the Up button
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The layout must contain an AdView with id adViewID; the request is built with default
        // options.
        AdView adview = findViewById(R.id.adViewID);
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case returns true, so the event is consumed and the activity stays open; any
        // other item goes to the superclass.
        switch(item.getItemId()){
            case android.R.id.home:
                Toast.makeText(getApplicationContext(),"Touch UI to Play or to Stop",Toast.LENGTH_LONG).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
