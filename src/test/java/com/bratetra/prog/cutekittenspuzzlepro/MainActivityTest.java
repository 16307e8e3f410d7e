/*
 * Drives the main activity under Robolectric and checks what its launch-time prompt does: which
 * dialog it shows, the counters it keeps in the "apprater" preferences, and the store links it
 * opens. The setup step clears both answers on the shared Config, because that instance is static
 * and could keep values from an earlier test. The launch helper builds the activity, the
 * dialogTitle helper reads the newest dialog, and the click helper presses a button and returns
 * the Uri it opened.
 */
package com.bratetra.prog.cutekittenspuzzlepro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bratetra.prog.cutekittenspuzzlepro.Tools.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Config config;

    @Before
    public void setUp() {
        // Only the in-memory flags are cleared; nothing is written back to the saved preferences.
        config = Config.getConfig(RuntimeEnvironment.getApplication());
        config.setRate(false);
        config.setMoreApps(false);
    }

    private Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the whole start-up lifecycle, so any dialog raised in onCreate is already
        // showing here.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null both when no dialog exists and when the last one was dismissed.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
    }

    private Uri click(Activity activity, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(button).performClick();
        // Either button must close the dialog and also finish the activity.
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Gives null when the press started no activity, as for the No button.
        return started == null ? null : started.getData();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this file is separate from the "config" file that Config uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    @Test
    public void launchCountsAndAsksToRate() {
        launch();
        assertEquals("Do you like? Rate us!", dialogTitle());
        // A dialog that cannot be cancelled forces an answer instead of a back-press dismissal.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        long first = prefs().getLong("date_firstlaunch", 0);
        assertEquals(1, prefs().getLong("launch_count", 0));
        assertNotEquals(0, first);
        launch();
        assertEquals(2, prefs().getLong("launch_count", 0));
        // The second launch adds one to the count but keeps the first-launch time.
        assertEquals(first, prefs().getLong("date_firstlaunch", 0));

        prefs().edit().putBoolean("dontshowagain", true).commit();
        // Clearing the last dialog means a null result proves this launch showed none.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensStoreAndIsRecorded() {
        assertEquals(Uri.parse("market://details?id=com.bratetra.prog.sexypuzzletbest"),
                click(launch(), R.id.btnYES));
        assertTrue(config.isRate());
    }

    @Test
    public void rateFallsBackToWebWithoutStore() {
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.bratetra.prog.sexypuzzletbest");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // Only the web Uri resolves, and activity checking is on, so the market intent cannot
        // start and the web link must be used.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, click(launch(), R.id.btnYES));
        assertTrue(config.isRate());
    }

    @Test
    public void declineRecordsNothing() {
        assertNull(click(launch(), R.id.btnNo));
        assertFalse(config.isRate());
        launch();
        assertEquals("Do you like? Rate us!", dialogTitle());
    }

    @Test
    public void moreAppsOnceRated() {
        // Once the user has rated, the prompt asks about more apps instead.
        config.setRate(true);
        Activity activity = launch();
        assertEquals("Want more apps?", dialogTitle());
        assertNull(click(activity, R.id.btnNo));
        assertFalse(config.isMoreApps());

        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"),
                click(launch(), R.id.btnYES));
        assertTrue(config.isMoreApps());
        ShadowAlertDialog.reset();
        launch();
        // Having accepted once, a further launch shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
