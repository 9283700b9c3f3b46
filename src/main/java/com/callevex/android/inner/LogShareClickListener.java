/*
 * Handles a click on the notifications fragment in one of two ways, picked by the mode given at
 * construction. Mode 0 shares the app's main log file through a system chooser. Any other mode
 * navigates the hosting activity to the "/ffmpeg/console" route. Both paths call requireActivity,
 * so the fragment must be attached when clicked, or the call throws.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.page.main.ui.notifications.NotificationsFragment;
import com.brinotia.pieces.R;

import java.io.File;

public final class LogShareClickListener implements View.OnClickListener {

    public final NotificationsFragment fragment;
    /**
     * 0 selects log sharing; every other value selects console navigation.
     */
    public final int mode;

    public LogShareClickListener(NotificationsFragment notificationsFragment, int i) {
        this.mode = i;
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.fragment;
        switch (this.mode) {
            case 0:
                NotificationsCompanion companion = NotificationsFragment.Companion;
                // The log path is the app's private files directory plus "/logger/main.log", for
                // example "<filesDir>/logger/main.log".
                String path = ArrayFactoryKt.concat(AppContextProvider.getContext().getFilesDir().getAbsolutePath(), "/logger/main.log");
                File file = new File(path);
                Uri uri = null;
                // If the log file is missing, uri stays null. The same happens if the conversion
                // returns null.
                if (file.exists()) {
                    uri = FileUris.toUri(file);
                }
                // With no uri, the click does nothing and no message is shown.
                if (uri != null) {
                    RouteNavigator iNavManager = RouterCompanion.navigator;
                    Activity requireActivity = host.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    ResourceHelper.Companion.getClass();
                    String title = ResourceStrings.getString(R.string.sharre_logger);
                    iNavManager.getClass();
                    RouteNavigator.logger.info("share " + uri + " ");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The file goes in as EXTRA_STREAM, the ACTION_SEND attachment extra, rather
                    // than as inline text.
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("text".concat("/*"));
                    // createChooser shows the app picker on every share, titled with the localized
                    // share string, instead of falling back to a remembered default app.
                    Intent chooser = Intent.createChooser(intent, title);
                    Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(...)");
                    requireActivity.startActivity(chooser);
                }
                return;
            default:
                NotificationsCompanion companion2 = NotificationsFragment.Companion;
                RouteNavigator iNavManager2 = RouterCompanion.navigator;
                FragmentActivity requireActivity2 = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                // Navigation goes through the shared router, not a direct Intent.
                iNavManager2.go(requireActivity2, "/ffmpeg/console");
                return;
        }
    }
}
