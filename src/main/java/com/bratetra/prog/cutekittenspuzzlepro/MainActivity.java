/*
 * Activity whose creation adds only one step to the base setup: passing itself to the launch-time
 * rating prompt.
 */
package com.bratetra.prog.cutekittenspuzzlepro;

import android.app.Activity;
import android.os.Bundle;

import com.bratetra.prog.cutekittenspuzzlepro.Tools.AppRater;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRater.app_launched(this);
    }
}
