// Stand-in for jme3-android's AndroidHarness (not served): an Activity that runs the jME application
// in jME's own headless context, so its scene logic runs without a GL surface.
package com.jme3.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jme3.system.JmeContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidHarness extends Activity implements DialogInterface.OnClickListener {
    private static final Logger logger = LoggerFactory.getLogger(AndroidHarness.class);

    /** Class name of the LegacyApplication to run; null runs nothing. */
    protected String appClass;
    protected LegacyApplication app;
    /** Title of the exit dialog. */
    public String k = "Exit";
    /** Message of the exit dialog. */
    public String l = "Stop the 3D scene and close this screen?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (appClass == null) {
            return;
        }
        try {
            app = (LegacyApplication) Class.forName(appClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            logger.error("cannot create application " + appClass, e);
            return;
        }
        app.start(JmeContext.Type.Headless);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setTitle(k).setMessage(l)
                .setPositiveButton("Yes", this).setNegativeButton("No", this).create().show();
    }

    /** The positive button (Yes or Kill) stops the application and closes the activity. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (app != null) {
                app.stop();
                app = null;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (app != null) {
            app.stop();
            app = null;
        }
        super.onDestroy();
    }
}
