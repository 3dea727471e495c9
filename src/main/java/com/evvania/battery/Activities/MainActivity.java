/*
 * Base activity for the app's screens, giving them string settings kept in a private preferences
 * file named after the package, activity starts with a fade, a typed view look-up, and one
 * notification slot on a single channel.
 */
package com.evvania.battery.Activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

/**
 * The base activity of every screen: stored settings, fade transitions, view look-ups and
 * notifications.
 */
public class MainActivity extends AppCompatActivity {
    static final String CHANNEL = "battery";

    public String getShared(String key) {
        // An unset key reads as an empty string.
        return getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(key, "");
    }

    public void putShared(String key, String value) {
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void startActivityFade(Class<?> activity) {
        startActivity(new Intent(this, activity));
        // Called right after startActivity so the fade replaces the default transition for that
        // start.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public TextView tv(int id) {
        return findViewById(id);
    }

    public void Notify(String title, String text, int icon) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Battery", NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 1 makes every call replace the previous notification instead of adding
        // another.
        manager.notify(1, new NotificationCompat.Builder(this, CHANNEL)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .build());
    }
}
