/*
 * Wraps an AISkitTextActivity so that one of its two actions can be handed over as a
 * BooleanProvider. The index given at construction decides which action each invoke call runs.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

/**
 * Index 0 runs the primary action and any other index runs the secondary one. Both return
 * Unit.INSTANCE.
 */
public final class AISkitTextCallback implements BooleanProvider {
    public final int index;
    public final AISkitTextActivity activity;

    /**
     * The index is not range-checked, so any value other than 0, negatives included, selects the
     * secondary action.
     */
    public AISkitTextCallback(AISkitTextActivity aISkitTextActivity, int i) {
        this.index = i;
        this.activity = aISkitTextActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        AISkitTextActivity aISkitTextActivity = this.activity;
        switch (i) {
            case 0:
                AISkitTextActivityCompanion companion = AISkitTextActivity.Companion;
                aISkitTextActivity.onPrimaryAction();
                return unit;
            default:
                AISkitTextActivityCompanion companion2 = AISkitTextActivity.Companion;
                aISkitTextActivity.onSecondaryAction();
                return unit;
        }
    }
}
