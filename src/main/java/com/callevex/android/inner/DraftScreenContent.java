/*
 * Composable content for the draft screen, picked by variant. Variant 0 draws a top app bar with
 * title and back strings from resources and a back action that calls finish() on the activity; any
 * other variant wraps a variant-0 instance in a composable lambda and hands it to provideContent.
 * Both paths return NoResult.INSTANCE.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.Composer;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.brinotia.pieces.R;

public final class DraftScreenContent implements BinaryFunction {
    public final int variant;
    public final UserDraftActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the second argument equal 2
                // and the composer reports skipping; e.g. 6 gives 6 & 3 = 2 and may skip, while 5
                // gives 1 and always runs.
                if ((((Number) obj2).intValue() & 3) != 2 || !((DefaultComposer) composer).getSkipping()) {
                    String title = ResourceHelper.getString(composer, R.string.the_draft_management);
                    String backText = ResourceHelper.getString(composer, R.string.user_draft_back);
                    DefaultComposer defaultComposer = (DefaultComposer) composer;
                    // The remembered finish() reference is read and stored between
                    // startReplaceGroup and endGroup, which must stay paired around it.
                    defaultComposer.startReplaceGroup(5004770);
                    UserDraftActivity userDraftActivity = this.activity;
                    boolean changed = defaultComposer.changed(userDraftActivity);
                    Object finishAction = defaultComposer.rememberedValue();
                    // the finish() reference is created again only when the activity changed or nothing is remembered
                    boolean renew = changed;
                    if (!changed) {
                        Composer.Companion.getClass();
                        renew = finishAction == ComposerDefaults.EMPTY;
                    }
                    if (renew) {
                        ScreenActionFunction finish = new ScreenActionFunction(0, userDraftActivity, UserDraftActivity.class, "finish", "finish()V", 0, 9);
                        defaultComposer.updateRememberedValue(finish);
                        finishAction = finish;
                    }
                    FunctionRef finishRef = (FunctionRef) finishAction;
                    defaultComposer.endGroup(false);
                    ComposeWidgets.topAppBar(title, null, null, backText, (NullaryFunction) finishRef, null, defaultComposer, 0, 38);
                } else {
                    ((DefaultComposer) composer).skipToGroupEnd();
                }
                return NoResult.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((DefaultComposer) composer2).getSkipping()) {
                    // Every variant other than 0 nests variant 0 for the same activity, so the
                    // inner call is the one that draws the bar.
                    ComposeWidgets.provideContent(ComposeWidgets.composableLambda(-858894311, new DraftScreenContent(this.activity, 0), composer2), composer2, 6);
                } else {
                    ((DefaultComposer) composer2).skipToGroupEnd();
                }
                return NoResult.INSTANCE;
        }
    }

    public DraftScreenContent(UserDraftActivity userDraftActivity, int i) {
        this.variant = i;
        this.activity = userDraftActivity;
    }
}
