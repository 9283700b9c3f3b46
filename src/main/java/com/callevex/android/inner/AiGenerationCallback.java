/*
 * Applies a string callback to the activity's view model, chosen by the selector. Selector 0 sets
 * the prompt text, 1 applies the text, and any other value removes the string from the selected
 * items; every branch returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.page.stage.ui.create.ai.generation.AiGenerationActivity;

public  final  class AiGenerationCallback implements UnaryCallback {
    public final int selector;
    public final AiGenerationActivity activity;


    public  AiGenerationCallback(AiGenerationActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object ) {
        int tab;
        Unit unit = Unit.INSTANCE;
        final  int n = this.selector;
        AiGenerationActivity prompt = this.activity;
        String it = (String) object;
        switch (n) {
            default:
                tab = AiGenerationActivity.DEFAULT_TAB;
                // The string is removed from the view model's selectedItems collection itself, not
                // from a copy.
                prompt.getViewModel().selectedItems.remove(it);
                return unit;
            case 1:
                tab = AiGenerationActivity.DEFAULT_TAB;
                AiGenerationViewModel aiGenerationViewModel = prompt.getViewModel();
                aiGenerationViewModel.applyText(it);
                return unit;
            case 0:
                tab = AiGenerationActivity.DEFAULT_TAB;
                AiGenerationViewModel viewModel = prompt.getViewModel();
                // The text is truncated with a limit of 800 before setValue, so observers of the
                // prompt text only ever get the limited value.
                String truncated = StringUtils2.truncate(800, it);
                viewModel.promptText.setValue(truncated);
                return unit;
        }
    }

}
