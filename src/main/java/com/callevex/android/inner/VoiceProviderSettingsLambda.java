/*
 * Composable settings lambda that works at two levels, selected by kind. Any kind other than 0
 * acts as a lazy-list item: it builds a kind-0 copy of itself with the same captured values and
 * hands it to sectionWrapper. Kind 0 emits the rows, separated by spacers. They are about, voice
 * provider (labelled by the enum's ordinal), the click-sound switch, recommendation and help. A
 * dev-mode row is added only when devModeEnabled is true. Both levels skip like other composables
 * when the flags and the composer allow it.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import com.brinotia.pieces.R;

public final class VoiceProviderSettingsLambda implements Function3 {
    /**
     * 0 draws the section's rows; any other value draws the outer list item.
     */
    public final int kind;
    public final VoiceProvider voiceProvider;
    public final MutableState selectedVoice;
    public final Function0 onAboutClick;
    public final boolean clickSoundEnabled;
    public final Function0 onClickSoundChange;
    public final Function0 onRecommendationClick;
    public final Function0 onFeedbackClick;
    public final boolean devModeEnabled;
    public final Function0 onDevModeClick;

    /**
     * kind comes last here, unlike the stored field order.
     */
    public VoiceProviderSettingsLambda(Function0 onAboutClick, VoiceProvider voiceProvider, MutableState selectedVoice, boolean clickSoundEnabled, Function0 onClickSoundChange, Function0 onRecommendationClick, Function0 onFeedbackClick, boolean devModeEnabled, Function0 onDevModeClick, int kind) {
        this.kind = kind;
        this.onAboutClick = onAboutClick;
        this.voiceProvider = voiceProvider;
        this.selectedVoice = selectedVoice;
        this.clickSoundEnabled = clickSoundEnabled;
        this.onClickSoundChange = onClickSoundChange;
        this.onRecommendationClick = onRecommendationClick;
        this.onFeedbackClick = onFeedbackClick;
        this.devModeEnabled = devModeEnabled;
        this.onDevModeClick = onDevModeClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Assigned only inside the provider switch of kind 0.
        String chooseProviderDirect;
        switch (this.kind) {
            case 0:
                LayoutWeightModifiers SettingSection = (LayoutWeightModifiers) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(SettingSection, "$this$SettingSection");
                // Skipping needs bit 4 (16) set and bit 0 (1) clear, for example 16 but not 17,
                // and also a skipping composer.
                if ((intValue & 17) == 16) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.isSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ViewExtensions.settingItem(AllClassesCollector.stringResource(composer, R.string.about_us), null, 0L, this.onAboutClick, composer, 0, 6);
                ViewExtensions.spacer(composer, 0);
                String stringResource = AllClassesCollector.stringResource(composer, R.string.voice_provider);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The label lookup is wrapped in a group opened here and closed after the switch.
                composerImpl.startReplaceableGroup(15006986);
                // Ordinal 0 uses the aliyun label and 1 the indextts label. Any other ordinal
                // opens and closes an empty group, then throws.
                switch (this.voiceProvider.ordinal()) {
                    case 0:
                        chooseProviderDirect = MiscUtils.fetchWithFlags(composerImpl, 1536817373, R.string.voice_provider_aliyun, composerImpl, false);
                        break;
                    case 1:
                        chooseProviderDirect = MiscUtils.fetchWithFlags(composerImpl, 1536820767, R.string.voice_provider_indextts, composerImpl, false);
                        break;
                    default:
                        composerImpl.startReplaceableGroup(1536815348);
                        composerImpl.endReplaceableGroup(false);
                        throw new IllegalBranchException(0);
                }
                composerImpl.endReplaceableGroup(false);
                composerImpl.startReplaceableGroup(5004770);
                MutableState mutableState = this.selectedVoice;
                // The click handler is rebuilt when the state object passed in differs from last
                // time, or on first composition, when the slot is Empty; otherwise the remembered
                // one is reused.
                boolean changed = composerImpl.changed(mutableState);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == ComposerCompanion.Empty) {
                    rememberedValue = new MutableStateUpdater(mutableState, 8);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                composerImpl.endReplaceableGroup(false);
                // Only this row passes a value text, the provider label, and it uses 4 as its last
                // argument where the other rows use 6.
                ViewExtensions.settingItem(stringResource, chooseProviderDirect, 0L, (Function0) rememberedValue, composerImpl, 0, 4);
                ViewExtensions.spacer(composerImpl, 0);
                ViewExtensions.switchItem(AllClassesCollector.stringResource(composerImpl, R.string.setting_click_sound), this.clickSoundEnabled, this.onClickSoundChange, composerImpl, 0);
                ViewExtensions.spacer(composerImpl, 0);
                ViewExtensions.settingItem(AllClassesCollector.stringResource(composerImpl, R.string.setting_recommendation_management), null, 0L, this.onRecommendationClick, composerImpl, 0, 6);
                ViewExtensions.spacer(composerImpl, 0);
                ViewExtensions.settingItem(AllClassesCollector.stringResource(composerImpl, R.string.help_feedback), null, 0L, this.onFeedbackClick, composerImpl, 0, 6);
                // When dev mode is off, the function returns after the help row, so neither the
                // trailing spacer nor the dev row is emitted.
                if (!this.devModeEnabled) {
                    return Unit.INSTANCE;
                }
                ViewExtensions.spacer(composerImpl, 0);
                ViewExtensions.settingItem(AllClassesCollector.stringResource(composerImpl, R.string.dev_mode), null, 0L, this.onDevModeClick, composerImpl, 0, 6);
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue2 & 17) == 16) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer2;
                    if (composerImpl5.isSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The nested lambda is remembered under key -331998417 with the same captured
                // values and kind 0; sectionWrapper receives it with flag word 6.
                ViewExtensions.sectionWrapper(ViewExtensions.rememberComposableLambda(-331998417, new VoiceProviderSettingsLambda(this.onAboutClick, this.voiceProvider, this.selectedVoice, this.clickSoundEnabled, this.onClickSoundChange, this.onRecommendationClick, this.onFeedbackClick, this.devModeEnabled, this.onDevModeClick, 0), composer2), composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
