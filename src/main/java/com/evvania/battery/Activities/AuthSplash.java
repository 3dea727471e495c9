/*
 * Picks the first screen: unless the stored APP_INTRO value is "Y", which Authkms writes, it opens
 * that intro at once; otherwise it shows its own layout for two seconds and then opens Home.
 */
package com.evvania.battery.Activities;

import android.os.Bundle;
import android.os.Handler;

import com.evvania.battery.R;

public class AuthSplash extends MainActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authsplash);

        if(!getShared("APP_INTRO").equals("Y"))
            startActivityFade(Authkms.class);
        else
            new Handler().postDelayed(()-> startActivityFade(Home.class),2000);
    }
}
