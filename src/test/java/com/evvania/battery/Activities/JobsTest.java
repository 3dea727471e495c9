/*
 * Robolectric tests that drive the app from its launcher intent as a phone would: the splash, the
 * first-launch intro, the timed hand-off to Home, Home's battery reporting, the exit dialog, and a
 * few platform helper calls. HomeRulesTest also uses the static helpers launch, idle, intro, home,
 * battery and text. Time moves only when idle advances the main looper's clock, so each delay is
 * checked to the millisecond. State stored by one launch carries into later launches within the
 * same test.
 */
package com.evvania.battery.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import com.evvania.battery.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Each job of the app, started from the manifest's launcher entry as a phone's launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Opens the launcher entry and returns the intent of the screen it goes on to, after waitMs. */
    static Intent launch(long waitMs) throws Exception {
        // The launcher activity is resolved from the manifest rather than named, so the instanceof
        // check catches a changed launcher entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evvania.battery");
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        assertTrue(splash instanceof AuthSplash);
        // Runs the splash's posted work due within waitMs; 0 runs only what is already due.
        idle(waitMs);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If nothing has started yet, as with launch(1999) on a later launch, null is returned and
        // the transition check is skipped.
        if (next != null)
            assertEquals(android.R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        return next;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Created, not shown, so that the fade-ins do not move the clock. */
    static Authkms intro(Intent intent) {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(Authkms.class, intent).create().get();
    }

    /** The app's own way to Home: the first launch's intro stores the flag, a later launch opens Home. */
    static Home home() throws Exception {
        // With nothing stored, launch(0) returns the intro's intent. Creating the intro stores the
        // flag, so launch(2000) then returns Home's intent.
        Robolectric.buildActivity(Authkms.class, launch(0)).create();
        return Robolectric.buildActivity(Home.class, launch(2000)).setup().get();
    }

    static Notification battery(int status, Integer level, Integer tenths) {
        // Scale is fixed at 100 so the level reads directly as a percent. A null level or
        // temperature leaves that extra out, to test missing values.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level != null) intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        if (tenths != null) intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths);
        // Sent through the application and then delivered by idle(0) on the main looper, before
        // the notification is read.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle(0);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Reads the first notification; tests that send several broadcasts rely on it reflecting
        // the latest one.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void firstLaunchOpensIntroAtOnce() throws Exception {
        assertEquals(Authkms.class.getName(), launch(0).getComponent().getClassName());
    }

    @Test
    public void introStoresFlagRevealsLinesAndOpensHomeAtFourSeconds() throws Exception {
        Authkms intro = intro(launch(0));
        assertEquals("Y", intro.getShared("APP_INTRO"));
        Spanned kmlabs = (Spanned) intro.tv(R.id.kmlabs).getText();
        assertEquals("KM LABS", kmlabs.toString());
        ForegroundColorSpan labs = kmlabs.getSpans(0, kmlabs.length(), ForegroundColorSpan.class)[0];
        assertEquals("LABS", kmlabs.subSequence(kmlabs.getSpanStart(labs), kmlabs.getSpanEnd(labs)).toString());
        assertEquals(0xff0ea691, labs.getForegroundColor());

        // The lines appear one per second. Each is hidden at 999 ms past the previous step and
        // visible 1 ms later, so the third appears at 3000 ms and Home starts at 4000 ms.
        int[] lines = {R.id.dream, R.id.grow, R.id.together};
        for (int i = 0; i < lines.length; i++) {
            View line = intro.findViewById(lines[i]);
            idle(999);
            assertNotEquals(View.VISIBLE, line.getVisibility());
            idle(1);
            assertEquals(View.VISIBLE, line.getVisibility());
            // The AlphaAnimation shows the line was faded in rather than made visible outright.
            assertTrue(line.getAnimation() instanceof AlphaAnimation);
        }
        idle(999);
        assertNull(started(intro));
        idle(1);
        assertEquals(Home.class.getName(), started(intro));
    }

    @Test
    public void laterLaunchHoldsSplashTwoSecondsThenOpensHome() throws Exception {
        intro(launch(0));
        // Each launch builds a new splash timed from its own creation: at 1999 ms nothing has
        // started, and at 2000 ms Home has.
        assertNull(launch(1999));
        assertEquals(Home.class.getName(), launch(2000).getComponent().getClassName());
    }

    @Test
    public void homeReportsEachBatteryBroadcast() throws Exception {
        Home home = home();
        // Opening Home asks for the notification permission with request code 5.
        assertEquals(5, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // A Wi-Fi-only device has no mobile network.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // 312 tenths are shown as 31.2 °C, and the notification text repeats the level and
        // temperature.
        Notification notification = battery(BatteryManager.BATTERY_STATUS_CHARGING, 80, 312);
        assertEquals("80% (Charging)", text(home.findViewById(R.id.percent)));
        assertEquals("31.2 °C", text(home.findViewById(R.id.temp)));
        assertEquals(R.drawable.charginggreen, shadowOf(((ImageView) home.findViewById(R.id.battery)).getDrawable()).getCreatedFromResId());
        assertEquals("Battery Report", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("80% (31.2 °C)", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.charginggreen, notification.getSmallIcon().getResId());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        Home home = home();
        // Back shows a confirmation dialog instead of finishing at once.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("Do you want to exit the application ?", text(dialog.findViewById(android.R.id.message)));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal that follows the click run before the dialog is checked.
        idle(0);
        assertFalse(dialog.isShowing());
        // The negative button only dismisses the dialog; the positive one finishes Home.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void apiHelpersSetTheMembersTheyName() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ColorSpace srgb = ColorSpace.get(ColorSpace.Named.SRGB), p3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        Trace$$ExternalSyntheticApiModelOutline0.m(options, srgb);
        Trace$$ExternalSyntheticApiModelOutline0.m$1(options, p3);
        assertSame(srgb, options.inPreferredColorSpace);
        assertSame(p3, options.outColorSpace);
        EditorInfo editorInfo = new EditorInfo();
        String[] types = {"image/png"};
        Trace$$ExternalSyntheticApiModelOutline0.m(editorInfo, types);
        // assertSame needs the very array instance passed in, not an equal copy.
        assertSame(types, editorInfo.contentMimeTypes);
    }
}
