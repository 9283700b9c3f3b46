/*
 * Runs one of seven jobs chosen by kind, each reading its inputs by casting the untyped target,
 * input and extra slots: a dialog with a Kill button, writing bytes to a file in a persistence
 * directory, reading a file there as a string, one frame of a header fling, calling a supplier and
 * posting its result to a handler, fetching and saving a remote config, or a certificate warning
 * dialog. A slot of the wrong type fails with ClassCastException when run. I/O errors while
 * writing, and errors while reading, calling the supplier or fetching the config, are caught and
 * not rethrown.
 */
package com.callevex.android.inner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.jme3.app.AndroidHarness;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;
import org.slf4j.Logger;

// The meaning of target, input and extra depends on kind.
public final class BackgroundTaskRunnable implements Runnable
{
    /**
     * Cases 0 to 5 each pick a job; every other value falls to the warning dialog.
     */
    public final int kind;
    public Object target;
    public Object input;
    public Object extra;
    /**
     * The no-arg form fixes kind 4 and leaves every slot null. target must be set to a Handler
     * before run, or posting throws NullPointerException.
     */
    public BackgroundTaskRunnable() {
        this.kind = 4;
    }
    public BackgroundTaskRunnable(final Object target, final Object input, final Object extra, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.input = input;
        this.extra = extra;
    }
    @Override
    public final void run() {
        // Stays null unless a kind 4 supplier returns normally.
        Object result = null;
        switch (this.kind) {
            case 0: {
                final AndroidHarness androidHarness;
                // The harness doubles as the Kill button's click listener; input is the title and
                // extra the message.
                new AlertDialog.Builder(androidHarness = (AndroidHarness)this.target).setTitle((String)this.input)
                        .setPositiveButton("Kill", androidHarness).setMessage((String)this.extra).create().show();
                return;
            }
            case 1: {
                final AppPersistRepository appPersistRepository = (AppPersistRepository)this.target;
                final Logger logger = AppPersistRepository.logger;
                // The directory is created before the file is opened. FileOutputStream replaces
                // any existing contents.
                appPersistRepository.ensurePersistDir();
                try (final FileOutputStream fileOutputStream = new FileOutputStream(new File(appPersistRepository.persistDir, (String)this.input))) {
                    fileOutputStream.write((byte[])this.extra);
                }
                catch (IOException ex) {
                    // The failure is only printed, so the caller gets no signal that the write
                    // failed.
                    ex.printStackTrace();
                }
                return;
            }
            case 2: {
                final ValueConsumer valueConsumer = (ValueConsumer)this.extra;
                final AppPersistRepository appPersistRepository2 = (AppPersistRepository)this.target;
                final Logger logger2 = AppPersistRepository.logger;
                appPersistRepository2.ensurePersistDir();
                try {
                    final File file = new File(appPersistRepository2.persistDir, (String)this.input);
                    // A missing file is reported as an empty string, the same value a read error
                    // gives. The consumer cannot tell missing, empty and failed apart.
                    if (!file.exists()) {
                        valueConsumer.accept("");
                    }
                    else {
                        // The buffer is sized from the file length, cast to int.
                        final byte[] array = new byte[(int)file.length()];
                        try (final FileInputStream fileInputStream = new FileInputStream(file)) {
                            fileInputStream.read(array);
                        }
                        // Bytes are decoded with the platform default charset.
                        valueConsumer.accept(new String(array));
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    valueConsumer.accept("");
                }
                return;
            }
            case 3: {
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.input;
                final ScrollingHeaderBehavior headerBehavior = (ScrollingHeaderBehavior)this.target;
                final View view = (View)this.extra;
                // Returning without reposting ends the per-frame loop.
                if (view == null) {
                    return;
                }
                final OverScroller scroller = headerBehavior.scroller;
                if (scroller == null) {
                    return;
                }
                // computeScrollOffset advances the scroller to the current time and is true while
                // the fling is still moving.
                if (scroller.computeScrollOffset()) {
                    headerBehavior.setHeaderTopBottomOffset(coordinatorLayout, view, headerBehavior.scroller.getCurrY());
                    // Reposting on the next animation frame repeats this step once per frame until
                    // the scroller finishes.
                    view.postOnAnimation(this);
                    return;
                }
                // Once the fling has ended, the target and view must be an
                // AppBarLayout.BaseBehavior and an AppBarLayout, or the casts throw.
                final AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior)headerBehavior;
                final AppBarLayout appBarLayout = (AppBarLayout)view;
                baseBehavior.H(coordinatorLayout, appBarLayout);
                if (appBarLayout.k) {
                    appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.E(coordinatorLayout)));
                }
                return;
            }
            case 4: {
                try {
                    // Any exception from the supplier is swallowed, so the callback then receives
                    // null.
                    result = ((ResultSupplier)this.input).call();
                }
                catch (Exception ex3) {}
                final ResultCallback callback = (ResultCallback)this.extra;
                ((Handler)this.target).post(new TaskRunnable4(callback, 8, result));
                return;
            }
            case 5: {
                final DynamicConfig dynamicConfig = (DynamicConfig)this.target;
                try {
                    // A null response skips both applying and saving.
                    final ConfigResponse response = new ConfigRequest(1).request((BizContext)this.input, (Context)this.extra, "");
                    if (response != null) {
                        final String body = response.body;
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                // Only the st_sdk_config object is applied; if it is absent, the
                                // config stays as it was.
                                final JSONObject optJSONObject = new JSONObject(body).optJSONObject("st_sdk_config");
                                if (optJSONObject != null) {
                                    dynamicConfig.applyConfig(optJSONObject);
                                }
                            }
                            catch (Throwable t) {
                                // A parse failure is logged, and the save below still runs.
                                ErrorLogger.log(t);
                            }
                        }
                        try {
                            // The current config is saved under a fixed encrypted preference key
                            // whenever a response arrived, even if nothing was applied.
                            final JSONObject json = dynamicConfig.toJson();
                            UiUtils.saveEncryptedPreference(SdkEnvironment.getInstance().appContext, null, "alipay_cashier_dynamic_config", json.toString());
                        }
                        catch (Exception ex4) {
                            ErrorLogger.log(ex4);
                        }
                    }
                }
                catch (Throwable t2) {
                    // Request failures end here too, so nothing propagates to the running thread.
                    ErrorLogger.log(t2);
                }
                return;
            }
            default: {
                final ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
                final AlertDialog.Builder builder = new AlertDialog.Builder((Activity)this.input);
                TextUtils.isEmpty(null);
                // The literal is never empty, so the button is always added.
                if (!TextUtils.isEmpty("确定")) {
                    builder.setNegativeButton("确定", confirmClickListener);
                }
                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                final Dialog create = builder.create();
                // Touching outside does not dismiss the dialog; key presses go to BackKeyListener.
                create.setCanceledOnTouchOutside(false);
                create.setOnKeyListener(new BackKeyListener());
                try {
                    create.show();
                }
                catch (Throwable t3) {
                    final StringWriter stringWriter = new StringWriter();
                    t3.printStackTrace(new PrintWriter(stringWriter));
                    stringWriter.toString();
                }
                return;
            }
        }
    }
}
