/*
 * Composable that shows a text field for a plain String value while keeping selection and
 * composition in remembered state across recompositions. It first builds Compose change flags for
 * its arguments and skips when nothing changed. Otherwise it fills in defaulted arguments, merges
 * the text argument into the remembered TextFieldState through an updater, turns textOptions into
 * an InputConfig and calls SizeModifiers.renderContent with remapped flags. The restart scope then
 * gets a RenderPanelUpdate holding the resolved arguments.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public abstract class PanelUtils {
    static {
        float size = 40;
        VelocityUtils.create(size, size);
    }

    public static final void renderPanel(String text, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle2 textStyle, TextOptions textOptions, CallbackPair callbackPair, boolean singleLine, int maxLines, int minLines, ContentShape contentShape, Function1 onTextLayout, EventFlow eventFlow, SolidColor solidColor, Function3 decoration, Composer composer, int changed, int changed1, int defaults) {
        CommentRepository policy = CommentRepository.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(945255183);
        // Change flags: each parameter takes a group of bits telling whether it changed since the last composition
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changedInstance(onValueChange) ? 32 : 16) | (composerImpl.changed(modifier) ? 256 : 128);
        // Bits of defaults mark arguments the caller left out: 0x8 enabled, 0x10 the fixed false
        // argument, 0x200 maxLines, 0x400 minLines, 0x800 contentShape, 0x2000 eventFlow, 0x8000
        // decoration.
        int enabledDefault = defaults & 8;
        int dirtyEnabled;
        if (enabledDefault != 0) {
            dirtyEnabled = dirty | 0xc00;
        } else {
            dirtyEnabled = dirty | (composerImpl.changed(enabled) ? 2048 : 1024);
        }
        int dirtyReadOnly = (defaults & 0x10) != 0 ? dirtyEnabled | 0x6000 : dirtyEnabled | (composerImpl.changed(false) ? 16384 : 8192);
        boolean styleChanged = composerImpl.changed(textStyle);
        int dirtyStyle = dirtyReadOnly | (styleChanged ? 131072 : 65536);
        // Groups the caller already set in changed, such as textOptions at 0x180000 and singleLine
        // at 0x6000000, are kept instead of recomputed.
        int dirtyActions = ((changed & 0x180000) == 0 ? dirtyStyle | (composerImpl.changed(textOptions) ? 1048576 : 524288) : dirtyStyle) | (composerImpl.changed(callbackPair) ? 8388608 : 4194304);
        if ((changed & 0x6000000) == 0) {
            dirtyActions |= composerImpl.changed(singleLine) ? 67108864 : 33554432;
        }
        int maxLinesFlag;
        // A defaulted maxLines counts as unchanged here, because its value is computed later from
        // singleLine.
        if ((defaults & 0x200) == 0 && composerImpl.changed(maxLines)) {
            maxLinesFlag = 536870912;
        } else {
            maxLinesFlag = 268435456;
        }
        int dirtyFirst = dirtyActions | maxLinesFlag;
        int minLinesDefault = defaults & 0x400;
        int dirtyMinLines;
        if (minLinesDefault != 0) {
            dirtyMinLines = changed1 | 6;
        } else {
            dirtyMinLines = changed1 | (composerImpl.changed(minLines) ? 4 : 2);
        }
        int shapeDefault = defaults & 0x800;
        int dirtyShape;
        if (shapeDefault != 0) {
            dirtyShape = dirtyMinLines | 0x30;
        } else {
            dirtyShape = dirtyMinLines | (composerImpl.changed(contentShape) ? 32 : 16);
        }
        int eventFlowDefault = defaults & 0x2000;
        int dirtySecond = (eventFlowDefault != 0 ? dirtyShape | 0xd80 : dirtyShape | 0x180 | (composerImpl.changed(eventFlow) ? 2048 : 1024)) | (composerImpl.changed(solidColor) ? 16384 : 8192);
        int decorationDefault = defaults & 0x8000;
        if (decorationDefault != 0) {
            dirtySecond |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirtySecond |= composerImpl.changedInstance(decoration) ? 131072 : 65536;
        }
        ContentShape shape;
        EventFlow flow;
        Function3 decorationBox;
        Function1 layoutCallback;
        // Skips only when force bit 0 is clear, every group's low bit reads unchanged and the
        // composer allows skipping. Example: unchanged text sets 2 in its group and passes the
        // mask; changed text sets 4, fails it and forces the body to run.
        if ((dirtyFirst & 0x12492493) == 306783378 && (dirtySecond & 0x12493) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            shape = contentShape;
            flow = eventFlow;
            decorationBox = decoration;
            layoutCallback = onTextLayout;
        } else {
            composerImpl.startDefaults();
            boolean onValueChangeChanged = true;
            // With bit 0 of changed set and defaults still valid, the arguments already hold
            // resolved defaults and are kept as passed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 0x200) != 0) {
                    shape = contentShape;
                    layoutCallback = onTextLayout;
                    flow = eventFlow;
                    decorationBox = decoration;
                    // Clears the maxLines group, bits 28 to 30, because that value was defaulted
                    // rather than passed.
                    dirtyFirst &= 0x8fffffff;
                } else {
                    shape = contentShape;
                    layoutCallback = onTextLayout;
                    flow = eventFlow;
                    decorationBox = decoration;
                }
            } else {
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 0x200) != 0) {
                    // Example: singleLine true gives maxLines 1; false gives Integer.MAX_VALUE.
                    maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                    dirtyFirst &= 0x8fffffff;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (shapeDefault != 0) {
                    shape = RoundedShapes.Default;
                } else {
                    shape = contentShape;
                }
                layoutCallback = EmptyCallbacks.NO_OP;
                if (eventFlowDefault != 0) {
                    flow = null;
                } else {
                    flow = eventFlow;
                }
                if (decorationDefault != 0) {
                    decorationBox = ComposableSingletons.lambdaInstance;
                } else {
                    decorationBox = decoration;
                }
            }
            composerImpl.endDefaults();
            Object remembered = composerImpl.rememberedValue();
            Object empty = ComposerCompanion.EMPTY;
            // The TextFieldState is built from text only on the first composition; later calls
            // keep its selection and composition.
            if (remembered == empty) {
                remembered = MathUtils.createState(new TextFieldState(text, 0L, 6), policy);
                composerImpl.updateRememberedValue(remembered);
            }
            ValueState state = (MutableState) remembered;
            TextFieldState current = (TextFieldState) state.getValue();
            long selection = current.selection;
            TextRange composition = current.composition;
            TextHolder textHolder = new TextHolder(text, null, 6);
            // Text comes from the argument on every call, while selection and composition carry
            // over from the remembered state.
            TextFieldState value = new TextFieldState(textHolder, selection, composition);
            boolean valueChanged = composerImpl.changed(value);
            Object updater = composerImpl.rememberedValue();
            if (valueChanged || updater == empty) {
                updater = new StateUpdater(value, 5, state);
                composerImpl.updateRememberedValue(updater);
            }
            // The updater is rebuilt whenever value changes and is passed to
            // ContentRenderer.runSideEffect with the remembered state bound into it.
            ContentRenderer.runSideEffect((Function0) updater, composerImpl);
            // 1 only when the text group reads 4, meaning the text argument changed, which
            // replaces the remembered text state.
            int textChanged = (dirtyFirst & 0xe) == 4 ? 1 : 0;
            Object rememberedText = composerImpl.rememberedValue();
            if (textChanged != 0 || rememberedText == empty) {
                rememberedText = MathUtils.createState(text, policy);
                composerImpl.updateRememberedValue(rememberedText);
            }
            MutableState textState = (MutableState) rememberedText;
            Object configCompanion = InputConfig.Companion;
            Boolean autoCorrect = textOptions.autoCorrect;
            // A null autoCorrect is treated as enabled.
            boolean autoCorrectEnabled = autoCorrect != null ? autoCorrect.booleanValue() : true;
            int keyboardType = textOptions.keyboardType;
            KeyboardTypeValue keyboardTypeValue = new KeyboardTypeValue(keyboardType);
            // A keyboardType of 0 and an imeAction of -1 both fall back to 1; other values pass
            // through, so keyboardType 3 stays 3.
            if (keyboardType == 0) {
                keyboardTypeValue = null;
            }
            int resolvedKeyboardType = keyboardTypeValue != null ? keyboardTypeValue.value : 1;
            int imeAction = textOptions.imeAction;
            ImeAction action = new ImeAction(imeAction);
            if (imeAction == -1) {
                action = null;
            }
            int resolvedImeAction = action != null ? action.value : 1;
            InputLocales locales = InputLocales.DEFAULT;
            InputConfig inputConfig = new InputConfig(singleLine, 0, autoCorrectEnabled, resolvedKeyboardType, resolvedImeAction, locales);
            boolean multiLine = !singleLine;
            // singleLine forces both line bounds to 1, overriding minLines and maxLines.
            int lineMin = singleLine ? 1 : minLines;
            int lineMax = singleLine ? 1 : maxLines;
            // The value callback is rebuilt when the text state object changes or the
            // onValueChange group reads 32, meaning that argument changed.
            boolean callbackChanged = composerImpl.changed(textState) | ((dirtyFirst & 0x70) != 32 ? false : onValueChangeChanged);
            Object rememberedCallback = composerImpl.rememberedValue();
            if (callbackChanged || rememberedCallback == empty) {
                rememberedCallback = new DispatchLambda7(onValueChange, state, textState, 1);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            Function1 valueCallback = (Function1) rememberedCallback;
            // Shifting by 9 moves the shape, eventFlow and solidColor groups into the first flag
            // word passed on, while the decoration group goes unshifted into the second.
            int shifted = dirtySecond << 9;
            SizeModifiers.renderContent(value, valueCallback, modifier, textStyle, shape, layoutCallback, flow, solidColor, multiLine, lineMax, lineMin, inputConfig, callbackPair, enabled, decorationBox, composerImpl,
                    dirtyFirst & 0x380 | dirtyFirst >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | 0x380000 & shifted | shifted & 0x1c00000,
                    dirtyFirst >> 15 & 0x380 | dirtyFirst & 0x1c00 | 0xe000 & dirtyFirst | 0x70000 & dirtySecond);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        // When a restart scope is returned, it gets a RenderPanelUpdate built from the resolved
        // arguments, defaults included.
        if (scope != null) {
            scope.snapshot = new RenderPanelUpdate(text, onValueChange, modifier, enabled, textStyle, textOptions, callbackPair, singleLine, maxLines, minLines, shape, layoutCallback, flow, solidColor, decorationBox, changed, changed1, defaults);
        }
    }
}
