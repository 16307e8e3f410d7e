package com.bratetra.prog.cutekittenspuzzlepro.Tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's answers to the rate and more-apps dialogs, one shared instance, kept in the app's
 * preferences so that later launches read them back.
 */
public class Config {
    private static Config config = null;

    private final SharedPreferences prefs;
    private boolean rate;
    private boolean moreApps;

    private Config(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        rate = prefs.getBoolean("rate", false);
        moreApps = prefs.getBoolean("more_apps", false);
    }

    public static Config getConfig(Context context) {
        if (config == null) {
            config = new Config(context);
        }
        return config;
    }

    public boolean isRate() {
        return rate;
    }

    public void setRate(boolean rate) {
        this.rate = rate;
    }

    public boolean isMoreApps() {
        return moreApps;
    }

    public void setMoreApps(boolean moreApps) {
        this.moreApps = moreApps;
    }

    public void saveConfig() {
        prefs.edit().putBoolean("rate", rate).putBoolean("more_apps", moreApps).commit();
    }
}
