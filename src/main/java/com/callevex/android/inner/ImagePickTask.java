/*
 * Callback that starts an image pick from its stored activity, passing along the name, the retry
 * flag and the result manager. If the activity is a FragmentActivity, the request goes through
 * FragmentHelper with an ImagePickAction and a DrawAgainAction. Otherwise ImagePickerHelper.launch
 * is called directly. In both paths the task hands itself on as the callback.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.callevex.android.library.util.ActivityResultProcessorManager;

public final class ImagePickTask extends BaseStatefulCallBack {
    public final Activity activity;
    public final String name;
    public final boolean retryOnDenied;
    public final ActivityResultProcessorManager resultManager;

    public ImagePickTask(Activity activity, String name, boolean retryOnDenied, ActivityResultProcessorManager resultManager) {
        this.activity = activity;
        this.name = name;
        this.retryOnDenied = retryOnDenied;
        this.resultManager = resultManager;
    }

    @Override
    public final void execute() {
        FragmentActivity fragmentActivity;
        Activity current = this.activity;
        if (current instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) current;
        } else {
            fragmentActivity = null;
        }
        String name = this.name;
        // FragmentHelper.create needs a FragmentActivity, so a plain Activity takes the direct
        // launch path and returns early.
        if (fragmentActivity == null) {
            ImagePickerHelper.launch(ImagePickerCompanion.Companion, current, name, this.retryOnDenied, this.resultManager, this);
            return;
        }
        Activity target = this.activity;
        // Requests RequestKind.IMAGE. Both actions receive this task and the same activity.
        FragmentHelper.create(fragmentActivity).request(RequestKind.IMAGE, new ImagePickAction(target, name, this.retryOnDenied, this.resultManager, this), new DrawAgainAction(this, 20, target));
    }
}
