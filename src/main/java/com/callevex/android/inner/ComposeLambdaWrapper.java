/*
 * Composable content lambda with two bodies, chosen by variant. Variant 0 shows either a circular
 * progress indicator or a refresh icon, depending on flag. Any other variant shows a back image
 * whose drawable depends on flag. Both bodies skip their content when the low two bits of the
 * second argument equal 2 and the composer reports it is skipping.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import com.brinotia.pieces.R;

public final class ComposeLambdaWrapper implements TwoArgInvoker {
    /**
     * 0 selects the progress-or-refresh body; every other value selects the back image body.
     */
    public final int variant;
    public final boolean flag;

    public ComposeLambdaWrapper(int variant, boolean flag) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    GroupComposer groupComposer;
                    // If the low two bits of the second argument equal 2 and the composer is
                    // skipping, the body jumps to the group end and emits nothing new.
                    if ((((Number) obj2).intValue() & 3) == 2 && (groupComposer = (GroupComposer) composer).isSkipping()) {
                        groupComposer.skipToGroupEnd();
                    } else if (flag) {
                        GroupComposer groupComposer1 = (GroupComposer) composer;
                        // Each alternative opens its own group with a distinct key and closes it
                        // before returning, so the composer tracks the two alternatives apart.
                        groupComposer1.startGroup(1789038144);
                        ProgressIndicator.circularProgressIndicator(androidx.compose.foundation.layout.c.i(Modifier.Companion, 20), ThemeColors.primary, 2, 0L, 0, groupComposer1, 390, 24);
                        groupComposer1.endGroup(false);
                    } else {
                        GroupComposer groupComposer1 = (GroupComposer) composer;
                        groupComposer1.startGroup(1789262863);
                        Painter painterRes = CharClassifier.painterRes(R.drawable.ic_pidan_refresh, groupComposer1, 0);
                        String description = BaseFragment3.getStringRes(groupComposer1, R.string.pidan_task_refresh);
                        long tint = ThemeColors.secondary;
                        IconComposables.icon(painterRes, description, androidx.compose.foundation.layout.c.i(Modifier.Companion, 21), tint, groupComposer1, 384, 0);
                        groupComposer1.endGroup(false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    GroupComposer groupComposer;
                    if ((((Number) obj2).intValue() & 3) == 2 && (groupComposer = (GroupComposer) composer2).isSkipping()) {
                        groupComposer.skipToGroupEnd();
                    } else {
                        // flag picks the white or the regular back drawable; the image is given no
                        // content description.
                        ImageComposables.image(CharClassifier.painterRes(flag ? R.drawable.ic_main_back_white : R.drawable.ic_main_back, composer2, 0), null,
                                androidx.compose.foundation.layout.c.i(Modifier.Companion, 26), null, null, 0.0f, composer2, 432,
                                120);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
