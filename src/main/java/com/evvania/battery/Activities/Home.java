/*
 * Shows live battery state. A receiver registered in onCreate gets each battery broadcast, works
 * out the charge percent and the temperature, picks an icon from the charge band and the
 * temperature band, updates the icon and the two text views, and posts a notification. onDestroy
 * unregisters the receiver, and the back key asks before quitting.
 */
package com.evvania.battery.Activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evvania.battery.R;

public class Home extends MainActivity {
    boolean data = false;
    /**
     * The threshold sets three temperature bands: up to 35 °C, up to 42 °C (threshold plus 7), and
     * above that.
     */
    int temperatureThreshold= 35, decision;
    ImageView image;
    TextView textview;

    // Receiver broadcast

    public BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // The float cast comes before the divide; integer division would give 0 for anything
            // under full. Example: level 45 with scale 100 gives 0.45 * 100 = 45.
            int level = (int) (( (float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) /
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100);
            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
            float temperature = (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0) / 10;

            // Connection

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            // A device without a mobile radio (or without Wi-Fi) has no info for it, and its state
            // stays null. The flag is only ever set to true here and is never cleared.
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

            if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
                data = true;

            // Battery Image

            String chargeState;
            // A negative level matches no branch in the ladder below and keeps this default.
            int icon = R.drawable.halfgreen;

            // The branches are checked in order, highest charge band first. Example: level 60 at
            // 38.5 °C fails the 90 tests, then lands on quarterblue because 38.5 is above 35 but
            // not above 42.
            if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || status == BatteryManager.BATTERY_STATUS_DISCHARGING || status == BatteryManager.BATTERY_STATUS_UNKNOWN) {

                if (level >= 90 && temperature <= temperatureThreshold)
                    icon = R.drawable.fullgreen;
                else if (level >= 90 && temperature <= temperatureThreshold + 7)
                    icon = R.drawable.fullblue;
                else if (level >= 90 && temperature > temperatureThreshold + 7)
                    icon = R.drawable.fullred;
                else if (level >= 55 && temperature <= temperatureThreshold)
                    icon = R.drawable.quartergreen;
                else if (level >= 55 && temperature <= temperatureThreshold + 7)
                    icon = R.drawable.quarterblue;
                else if (level >= 55 && temperature > temperatureThreshold + 7)
                    icon = R.drawable.quarterred;
                else if (level >= 20 && temperature <= temperatureThreshold)
                    icon = R.drawable.halfgreen;
                else if (level >= 20 && temperature <= temperatureThreshold + 7)
                    icon = R.drawable.halfblue;
                else if (level >= 20 && temperature > temperatureThreshold + 7)
                    icon = R.drawable.halfred;
                else if (level >= 0 && temperature <= temperatureThreshold)
                    icon = R.drawable.lowgreen;
                else if (level >= 0 && temperature <= temperatureThreshold + 7)
                    icon = R.drawable.lowblue;
                else if (level >= 0 && temperature > temperatureThreshold + 7)
                    icon = R.drawable.lowred;

                chargeState = "Discharging";
            } else {

                // Any other status, such as charging or full, is shown by temperature alone.
                if (temperature <= temperatureThreshold)
                    icon = R.drawable.charginggreen;
                else if (temperature <= 7 + temperatureThreshold)
                    icon = R.drawable.chargingblue;
                else if (temperature > 7 + temperatureThreshold)
                    icon = R.drawable.chargingred;

                chargeState = "Charging";
            }

            // Example: 40 °C is above 35 but not above 45, so decision becomes 2.
            if(temperature <= temperatureThreshold)
                decision = 1;
            else if(temperature > temperatureThreshold + 10)
                decision = 0;
            else
                decision = 2;

            // The views are looked up again on every broadcast and stored in the fields.
            image = findViewById(R.id.battery);
            image.setImageDrawable(getDrawable(icon));

            // Battery Level

            textview = findViewById(R.id.percent);
            textview.setText(level+"% ("+chargeState+")");

            // Battery Temperature

            textview = findViewById(R.id.temp);
            textview.setText(temperature +" °C");

            // The same icon and values go into the notification, so it follows each battery
            // update.
            Notify("Battery Report", level+"% ("+temperature+" °C)", icon);
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Request code 5 is passed, but no result handler appears in this class.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 5);
        // The battery-changed broadcast is sticky, so the receiver runs at once with the current
        // state, not only on the next change.
        registerReceiver(broadcastreceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastreceiver);
        super.onDestroy();
    }
    public void onBackPressed(){
        // The back key never closes the screen directly; it only opens the confirm dialog.
        alert_quit();
    }

    void alert_quit(){
        // "Yes" calls finishAffinity, closing this task's activities. "No" does nothing, and a tap
        // outside also dismisses the dialog because it is cancelable.
        new MaterialAlertDialogBuilder(this, R.style.CurvedAlertDialog)
            .setTitle("Exit")
            .setMessage("Do you want to exit the application ?")
            .setCancelable(true)
            .setPositiveButton("Yes", (dialogInterface, i) -> finishAffinity())
            .setNegativeButton("No", ((dialogInterface, i) -> {
            })).show();
    }
}
