/*
 * Robolectric tests that reach Home through the app's own launch path, send battery-changed
 * broadcasts, and check the posted notification's small icon and the texts Home shows. Each case
 * is a row of status, level and temperature fed through one helper, so a failure message names its
 * inputs.
 */
package com.evvania.battery.Activities;

import static android.os.BatteryManager.*;
import static com.evvania.battery.Activities.JobsTest.battery;
import static com.evvania.battery.Activities.JobsTest.text;
import static org.junit.Assert.assertEquals;

import com.evvania.battery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's rules: which image and text a battery broadcast gives. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    Home home;

    @Before
    public void openHome() throws Exception {
        // Each test gets a fresh Home, reached after the intro flag has been stored, as on a later
        // launch.
        home = JobsTest.home();
    }

    /** Each row: status, level, temperature in tenths of a degree, the image it must give. */
    void assertImages(int[][] rows) {
        // Rows run in order against the same Home, so texts checked after a batch come from its
        // last row.
        for (int[] row : rows)
            assertEquals("status " + row[0] + ", " + row[1] + "% at " + row[2],
                    row[3], battery(row[0], row[1], row[2]).getSmallIcon().getResId());
    }

    @Test
    public void dischargingImageFollowsLevelAndTemperatureBands() {
        int d = BATTERY_STATUS_DISCHARGING;
        // Boundaries come in pairs. Levels 90 and 89 split full from quarter, 55 and 54 split
        // quarter from half, and 20 and 19 split half from low. Temperatures of 350 tenths or less
        // are green, 351 to 420 are blue, and 421 or more are red.
        assertImages(new int[][]{
                {d, 90, 350, R.drawable.fullgreen}, {d, 100, 351, R.drawable.fullblue}, {d, 90, 420, R.drawable.fullblue}, {d, 90, 421, R.drawable.fullred},
                {d, 89, 350, R.drawable.quartergreen}, {d, 55, 420, R.drawable.quarterblue}, {d, 55, 421, R.drawable.quarterred},
                {d, 54, 350, R.drawable.halfgreen}, {d, 20, 351, R.drawable.halfblue}, {d, 20, 421, R.drawable.halfred},
                {d, 19, 350, R.drawable.lowgreen}, {d, 0, 420, R.drawable.lowblue}, {d, 0, 421, R.drawable.lowred}});
    }

    @Test
    public void chargingAndFullUseChargingImagesByTemperature() {
        int c = BATTERY_STATUS_CHARGING, f = BATTERY_STATUS_FULL;
        assertImages(new int[][]{
                {c, 10, 350, R.drawable.charginggreen}, {c, 10, 351, R.drawable.chargingblue},
                {f, 100, 420, R.drawable.chargingblue}, {f, 100, 421, R.drawable.chargingred}});
        // The text comes from the last row, full at 100; full status still reads as Charging.
        assertEquals("100% (Charging)", text(home.findViewById(R.id.percent)));
    }

    @Test
    public void unknownAndNotChargingCountAsDischarging() {
        assertImages(new int[][]{
                {BATTERY_STATUS_UNKNOWN, 95, 300, R.drawable.fullgreen},
                {BATTERY_STATUS_NOT_CHARGING, 95, 300, R.drawable.fullgreen}});
        assertEquals("95% (Discharging)", text(home.findViewById(R.id.percent)));
    }

    @Test
    public void missingLevelKeepsHalfGreenAndMissingTemperatureReadsZero() {
        // Hot enough for red, but a negative level matches no band.
        assertEquals(R.drawable.halfgreen, battery(BATTERY_STATUS_DISCHARGING, null, 500).getSmallIcon().getResId());
        assertEquals("-1% (Discharging)", text(home.findViewById(R.id.percent)));
        // Level 50 is present and only the temperature extra is left out, which is read as 0
        // tenths.
        battery(BATTERY_STATUS_DISCHARGING, 50, null);
        assertEquals("0.0 °C", text(home.findViewById(R.id.temp)));
    }
}
