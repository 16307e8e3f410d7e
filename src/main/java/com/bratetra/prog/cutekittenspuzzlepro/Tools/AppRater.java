/*
 * Decides on each launch which promotional dialog, if any, to show. It keeps launch bookkeeping in
 * a private preferences store and reads Config flags for what the user already accepted.
 * app_launched is the entry point: it stops early once "dontshowagain" is set, otherwise counts
 * the launch, records the first-launch time, and shows the rate dialog until rating is accepted,
 * then the more-apps dialog until that is accepted. Both dialog methods build a non-cancelable
 * dialog from a layout and keep it in the shared static alert so the button listeners can dismiss
 * it, and each button also finishes the host activity.
 */
package com.bratetra.prog.cutekittenspuzzlepro.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bratetra.prog.cutekittenspuzzlepro.R;

public class AppRater {
    /**
     * Package id sent to the store by the rate button, in both the market: and the web URL form.
     */
    private final static String APP_PNAME = "com.bratetra.prog.sexypuzzletbest";// Package Name

    /**
     * Static so they live between calls; app_launched reassigns both each time it runs.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    /**
     * The dialog on screen; listeners dismiss through this field, so it must point at the dialog
     * they belong to.
     */
    static AlertDialog alert = null;

    public static void app_launched(final Activity mContext) {
        // Only this app can read the "apprater" store.
        prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once "dontshowagain" is true, no counter is updated and no dialog appears.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the default for "not stored yet", so the first-launch time in epoch milliseconds is
        // written once and kept afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Prompt on every launch
        if (launch_count % 1 == 0) {
            // After rating was accepted the rate dialog is skipped; the more-apps dialog then
            // shows only until isMoreApps is set, after which nothing is shown.
            if (Config.getConfig(mContext).isRate()){
                if (!Config.getConfig(mContext).isMoreApps()){
                    showMoreAppsDialog(mContext, editor);
                }
                return;
            }
            showRateDialog(mContext, editor);
        }

        // Writes the launch count and first-launch time synchronously.
        editor.commit();

    }

    public static void showRateDialog(final Activity mContext, final SharedPreferences.Editor editor) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.rate, null);
        Button btnRateUs = view.findViewById(R.id.btnYES);
        Button btnRemindNo = view.findViewById(R.id.btnNo);

        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Tries the market: URI first; if no activity handles it,
                // ActivityNotFoundException leads to the Play Store web page instead.
                try {
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + APP_PNAME)));
                } catch (final ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + APP_PNAME)));
                }
                // Persisting the rate flag makes later app_launched calls move on to the more-apps
                // dialog.
                Config.getConfig(mContext).setRate(true);
                Config.getConfig(mContext).saveConfig();
                AppRater.alert.dismiss();
                mContext.finish();

            }
        });

        btnRemindNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Declining leaves Config unchanged, so the rate dialog returns on the next
                // launch.
                AppRater.alert.dismiss();
                mContext.finish();
            }
        });

        alertDialog.setTitle("Do you like? Rate us!");
        alertDialog.setView(view);
        // Not cancelable, so only the two buttons close it.
        alertDialog.setCancelable(false);
        alert = alertDialog.create();
        // show() builds and displays a dialog; its return value replaces the one from create(),
        // and that shown dialog is what the listeners dismiss.
        alert = alertDialog.show();

    }

    public static void showMoreAppsDialog(final Activity mContext, final SharedPreferences.Editor editor){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.more_apps, null);
        Button btnMoreApps = view.findViewById(R.id.btnYES);
        Button btnRemindNo = view.findViewById(R.id.btnNo);

        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
                } catch (final ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
                }
                // With moreApps set, app_launched shows no more dialogs.
                Config.getConfig(mContext).setMoreApps(true);
                Config.getConfig(mContext).saveConfig();
                AppRater.alert.dismiss();
                mContext.finish();

            }
        });

        btnRemindNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Declining leaves Config unchanged, so this dialog returns on the next launch.
                AppRater.alert.dismiss();
                mContext.finish();
            }
        });

        alertDialog.setTitle("Want more apps?");
        alertDialog.setView(view);
        alertDialog.setCancelable(false);

        alert = alertDialog.create();
        alert = alertDialog.show();
    }
}
