/*
 * When the check button becomes checked, stores "yes" asynchronously under the activity's prefKey.
 * Unchecking writes nothing, so this listener can set the preference but never clear it.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

public final class AISkitTextCheckListener implements CheckButtonListener {
    public final AISkitTextActivity activity;

    public AISkitTextCheckListener(AISkitTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckButton(boolean checked) {
        if (checked) {
            AppPersistRepository.getInstance2().putPrefAsync(this.activity.prefKey, "yes");
        }
    }
}
