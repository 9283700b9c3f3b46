package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.alnedex.android.page.user.ui.recommend.RecommendationManagementActivity;
import com.brinotia.pieces.R;

/**
 * One Function0 class serves two click actions, chosen by caseId. Zero closes the activity; any
 * other value takes the confirm-or-proceed path.
 */
public final class RecommendationClickAction implements Function0 {
    public final int caseId;
    public final RecommendationManagementActivity activity;

    public RecommendationClickAction(RecommendationManagementActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        // Every branch returns this same Unit.INSTANCE instance.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                this.activity.finish();
                return unit;
            default:
                {
                    RecommendationManagementActivity activity = this.activity;
                    // Ask for confirmation first when needed, otherwise go on directly
                    if ((Boolean) activity.needConfirm.getValue()) {
                        ConfirmDialogCompanion companion = ConfirmDialog.Companion;
                        // On confirm, DialogConfirmCallback with code 5 takes over. The remaining
                        // arguments are passed through unchanged.
                        ConfirmDialogCompanion.showDefault(companion, activity, ResourceText.getString(R.string.dialog_text_title),
                                ResourceText.getString(R.string.dialog_text_content),
                                ResourceText.getString(R.string.dialog_text_confirm),
                                ResourceText.getString(R.string.dialog_text_cancel),
                                new DialogConfirmCallback(activity, 5), 448);
                    } else {
                        activity.proceed();
                    }
                    return unit;
                }
        }
    }
}
