/*
 * Holds static shared state for a loading dialog: a companion utility instance, a class logger,
 * and one AlertDialog slot that stays null until it is assigned.
 */
package com.callevex.android.inner;

import android.app.AlertDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoadingDialogHolder {
    public static final LoadingDialogUtil Companion = new LoadingDialogUtil();
    public static final Logger logger = LoggerFactory.getLogger(LoadingDialogHolder.class);
    public static AlertDialog dialog;
}
