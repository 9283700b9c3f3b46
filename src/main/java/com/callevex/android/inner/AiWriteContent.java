/*
 * Two composable bodies chosen by kind. Kind 0 reads the activity's input, output, title, sending
 * and hint values and renders the conversation screen with five callbacks. It keeps each callback
 * in a composer slot, so the same object is reused on later passes until the activity instance
 * changes. Any other kind wraps a new kind-0 instance in a remembered lambda and hands it to
 * IconSection as its content. Both branches return early without doing anything when the changed
 * mask allows skipping and the composer is skipping.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.alnedex.android.page.stage.ui.create.narrate.AiWriteConversationActivity;

/**
 * kind picks the branch on each invoke: 0 builds the screen, and every other value builds the
 * IconSection wrapper around a kind-0 instance.
 */
public final class AiWriteContent implements TwoArgFunction {
    public final int kind;
    public final AiWriteConversationActivity activity;


    public AiWriteContent(AiWriteConversationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 is the boxed changed mask, the same in both branches.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // A mask whose low two bits are 2 (for example 2 or 6, since 6 & 3 = 2) allows
                // skipping; a mask of 0 gives 0 & 3 = 0, so it always recomposes.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.isSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AiWriteConversationCompanion companion = AiWriteConversationActivity.Companion;
                // These casts assume the holders contain a String, or a Boolean for sending; any
                // other type throws ClassCastException here.
                String inputText = (String) activity.inputText.getValue();
                String outputText = (String) activity.outputText.getValue();
                String titleText = (String) activity.titleText.getValue();
                boolean isSending = (Boolean) activity.sending.getValue();
                String hintText = (String) activity.hintText.getValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Each startGroup/endGroup pair with key 5004770 wraps exactly one remembered
                // slot. Keeping the five pairs in this fixed order makes each rememberedValue call
                // read the same slot on every pass.
                composerImpl.startGroup(5004770);
                boolean h = composerImpl.changedInstance(activity);

                Object remembered = composerImpl.rememberedValue();
                // A new callback is built only if changedInstance reports a different activity or
                // the slot still holds the SharedDefaults.defaultDispatcher sentinel. Otherwise
                // the stored object is reused.
                if (h || remembered == SharedDefaults.defaultDispatcher) {
                    // The one-argument callback passed as the sixth argument of
                    // conversationScreen; tag 1 selects its behaviour inside AiWriteCallback.
                    remembered = new AiWriteCallback(activity, 1);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function1 function1 = (Function1) remembered;
                composerImpl.endGroup(false);
                composerImpl.startGroup(5004770);
                boolean h2 = composerImpl.changedInstance(activity);

                Object remembered2 = composerImpl.rememberedValue();
                if (h2 || remembered2 == SharedDefaults.defaultDispatcher) {
                    AiWriteConversationActivity aiWriteContent = activity;
                    // A bound reference to the activity's finish(), built once per activity
                    // instance and then served from the slot.
                    ActionFunctionReference actionFunction = new ActionFunctionReference(0, aiWriteContent, AiWriteConversationActivity.class, "finish", "finish()V", 0, 1);
                    composerImpl.updateRememberedValue(actionFunction);
                    remembered2 = actionFunction;
                }
                Function0 producer = (Function0) ((FunctionAdapter) remembered2);
                composerImpl.endGroup(false);
                composerImpl.startGroup(5004770);
                boolean h3 = composerImpl.changedInstance(activity);

                Object remembered3 = composerImpl.rememberedValue();
                if (h3 || remembered3 == SharedDefaults.defaultDispatcher) {
                    AiWriteConversationActivity aiWriteContent = activity;
                    // Same pattern, bound to clearDraftText(); the last constructor argument
                    // differs for each of the four references.
                    ActionFunctionReference actionFunction2 = new ActionFunctionReference(0, aiWriteContent, AiWriteConversationActivity.class, "clearDraftText", "clearDraftText()V", 0, 2);
                    composerImpl.updateRememberedValue(actionFunction2);
                    remembered3 = actionFunction2;
                }
                Function0 producer2 = (Function0) ((FunctionAdapter) remembered3);
                composerImpl.endGroup(false);
                composerImpl.startGroup(5004770);
                boolean h4 = composerImpl.changedInstance(activity);

                Object remembered4 = composerImpl.rememberedValue();
                if (h4 || remembered4 == SharedDefaults.defaultDispatcher) {
                    AiWriteConversationActivity aiWriteContent = activity;
                    // Same pattern, bound to generateText().
                    ActionFunctionReference actionFunction3 = new ActionFunctionReference(0, aiWriteContent, AiWriteConversationActivity.class, "generateText", "generateText()V", 0, 3);
                    composerImpl.updateRememberedValue(actionFunction3);
                    remembered4 = actionFunction3;
                }
                Function0 producer3 = (Function0) ((FunctionAdapter) remembered4);
                composerImpl.endGroup(false);
                composerImpl.startGroup(5004770);
                boolean h5 = composerImpl.changedInstance(activity);

                Object remembered5 = composerImpl.rememberedValue();
                if (h5 || remembered5 == SharedDefaults.defaultDispatcher) {
                    AiWriteConversationActivity aiWriteContent = activity;
                    // Same pattern, bound to generateVideo(); it is cast to Function0 only at the
                    // call below.
                    ActionFunctionReference actionFunction4 = new ActionFunctionReference(0, aiWriteContent, AiWriteConversationActivity.class, "generateVideo", "generateVideo()V", 0, 4);
                    composerImpl.updateRememberedValue(actionFunction4);
                    remembered5 = actionFunction4;
                }
                FunctionAdapter generateVideo = (FunctionAdapter) remembered5;
                composerImpl.endGroup(false);
                // The argument order matters: the one-argument callback, then finish,
                // clearDraftText, generateText and generateVideo. The trailing 0 is the changed
                // mask passed down.
                VectorUtils.conversationScreen(inputText, outputText, titleText, isSending, hintText, function1, producer, producer2, producer3, (Function0) generateVideo, composerImpl, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl skippingComposer2 = (ComposerImpl) composer2;
                    if (skippingComposer2.isSkipping()) {
                        skippingComposer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Builds a fresh kind-0 body on each call. rememberLambda with key 2113617460
                // receives it along with the composer, and 6 is the mask passed to IconSection.
                ComposeComponentsKt.IconSection(ViewExtensions.rememberLambda(2113617460, new AiWriteContent(this.activity, 0), composer2), composer2, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
