/*
 * Plays a one-time intro, then hands off to Home. It stores APP_INTRO as "Y" so AuthSplash skips
 * it on later launches, fades in the kmlabs view at once and three more views one second apart,
 * then opens Home after four seconds.
 */
package com.evvania.battery.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evvania.battery.R;

public class Authkms extends MainActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authkms);

        // Stored before any animation runs, so the intro counts as seen even if the activity is
        // left before the hand-off.
        putShared("APP_INTRO", "Y");

        Animation kmlabs, dream, grow, together;
        // One Animation instance per view, all built from the same fade-in resource.
        kmlabs = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        dream = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        grow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        together = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);

        // Only "LABS" is tinted, so "KM" keeps the view's own colour.
        tv(R.id.kmlabs).setText(Html.fromHtml("KM <font color=#0ea691>LABS"));

        findViewById(R.id.kmlabs).startAnimation(kmlabs);
        // Each delay is counted from onCreate, not from the previous step, giving reveals at 1, 2
        // and 3 seconds.
        new Handler().postDelayed(() -> { findViewById(R.id.dream).setVisibility(View.VISIBLE);findViewById(R.id.dream).startAnimation(dream); },1000);
        new Handler().postDelayed(() -> { findViewById(R.id.grow).setVisibility(View.VISIBLE); findViewById(R.id.grow).startAnimation(grow); },2000);
        new Handler().postDelayed(() -> { findViewById(R.id.together).setVisibility(View.VISIBLE); findViewById(R.id.together).startAnimation(together); },3000);
        new Handler().postDelayed(() -> { startActivityFade(Home.class); },4000);
    }
}
