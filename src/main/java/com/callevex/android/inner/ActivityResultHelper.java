/*
 * Builds a ResultProcessorAction around a TypedHolder that pairs the given activity with the
 * result processor manager, after checking that the helper and the manager are not null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.callevex.android.library.util.ActivityResultProcessorManager;

public final class ActivityResultHelper {
    public static ResultProcessorAction createResultProcessor(ActivityResultHelper activityResultHelper, AppCommonActivity appCommonActivity, ActivityResultProcessorManager activityResultProcessorManager, int i) {
        // Calling getClass() throws NullPointerException on a null helper, so this static method
        // still needs a real receiver object.
        activityResultHelper.getClass();
        Intrinsics.checkNotNullParameter(activityResultProcessorManager, "activityResultProcessorManager");
        TypedHolder typedHolder = new TypedHolder(appCommonActivity, activityResultProcessorManager);
        return new ResultProcessorAction(typedHolder, 3);
    }
}
