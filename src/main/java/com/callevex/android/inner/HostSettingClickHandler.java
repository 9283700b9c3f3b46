/*
 * Click handler for the host-setting screen: action 0 closes the activity, and any other action
 * tries to show the app's "Crash" directory in an external app through a chooser. If building or
 * starting that intent throws, the error is logged under "openFolder" and an ActivityErrorTask
 * holding the activity, the error and the directory path is handed to UiTasksCompanion.run.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.page.user.ui.login.HostSettingActivity;

import java.io.File;

public final class HostSettingClickHandler implements View.OnClickListener {

    public final int action;

    public final HostSettingActivity activity;

    public HostSettingClickHandler(HostSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        final Activity activity = this.activity;
        switch (action) {
            case 0:
                int defaultType = HostSettingActivity.defaultType;
                activity.finish();
                return;
            default:
                defaultType = HostSettingActivity.defaultType;
                MarketNavigator navigator = RouterCompanion.sInstance;
                // The path lookup sits outside the try, so a failure there, including a null path
                // rejected by checkNotNullExpressionValue, is not caught below.
                final String cachedFileDirectoryPath = AppPersistRepository.getInstance().getDirectory("Crash").getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(cachedFileDirectoryPath, "getAbsolutePath(...)");
                navigator.getClass();
                // open the crash folder in an external viewer
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    UriFactoryCompanion uriFactory = UriFactory.Companion;
                    File file = new File(cachedFileDirectoryPath);
                    uriFactory.getClass();
                    intent.setDataAndType(UriFactoryCompanion.fromFile(file), "*/*");
                    activity.startActivity(Intent.createChooser(intent, "Open folder"));
                } catch (Throwable e) {
                    MarketNavigator.logger.error("openFolder", e);
                    UiTasksCompanion uiTasks = UiTasks.Companion;
                    ActivityErrorTask task = new ActivityErrorTask(activity, e, cachedFileDirectoryPath, 4);
                    uiTasks.getClass();
                    UiTasksCompanion.run(task);
                }
                return;
        }
    }
}
