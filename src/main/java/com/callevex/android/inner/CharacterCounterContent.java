/*
 * Two-argument composable content lambda that picks its UI by kind. Kind 0 emits a button whose
 * click action is built from the callback and the text state. Any other kind emits a spaced column
 * holding a text field bound to the state, with a "length/200" counter under it aligned to the
 * end. Both branches can return early without emitting anything, and each remembered object is
 * rebuilt only when its inputs change or its slot is still empty.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.foundation.layout.HorizontalAlignElement;

public final class CharacterCounterContent implements jo2 {

    public final int kind;
    public final yn2 onTextChanged;

    /**
     * Holds the current string; the default branch reads it once for the field value and again for
     * the counter.
     */
    public final br4 textState;

    public CharacterCounterContent(yn2 onTextChanged, br4 textState, int kind) {
        this.kind = kind;
        this.onTextChanged = onTextChanged;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        final br4 mutableState = this.textState;
        final yn2 function1 = this.onTextChanged;

        int i = this.kind;
        // The remembered slot is compared against this value; equality means nothing has been
        // stored yet, so a new object must be created.
        CompositionStrategy emptySentinel = SharedDefaults.defaultDispatcher;

        switch (i) {

            case 0: {
                a41 composer = (a41) composerArg;
                // When the low two bits of the changed flags equal 2 and z() returns true, N() is
                // called and Unit is returned before any content is emitted.
                if ((((Number) changedArg).intValue() & 3) == 2 && ((g41) composer).z()) {
                    ((g41) composer).N();
                    return unit;
                }
                g41 impl = (g41) composer;
                impl.S(-1633490746);
                // Uses | rather than || so that f runs on both the callback and the state on every
                // pass, not just until the first true result.
                boolean changed = impl.f(function1) | impl.f(mutableState);
                Object value6 = impl.I();
                // Reuse the remembered action unless its inputs changed
                cachedAction: {
                    if (!changed) {
                        if (value6 != emptySentinel) {
                            break cachedAction;
                        }
                    }
                    // Built only when an input changed or the slot held the sentinel; c0 stores
                    // it, so on later passes I() returns this same action.
                    value6 = new StateCallbackAction(function1, mutableState, 1);
                    impl.c0(value6);
                }
                Function0 producer = (Function0) value6;
                impl.q(false);

                vc3.button(producer, null, false, null, null, null, ComposableLambdas.buttonContent, impl, 805306368, 510);
                return unit;
            }
            default: {
                a41 composer2 = (a41) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && ((g41) composer2).z()) {
                    ((g41) composer2).N();
                    return unit;
                }

                // The gap of 8 goes straight to spacedBy, giving the spacing between the column's
                // children.
                int gap = 8;
                ItemSpacing spacing = SpacingArrangements.spacedBy(gap);

                ModifierRoot modifierRoot = om4.Companion;

                ColumnLayoutPolicy policy = ComposeCaches.columnPolicy(spacing, ShapeFactory.start, composer2, 6);
                g41 impl2 = (g41) composer2;
                // Read before the node is set up; it is compared further down so that setKeyHash
                // is applied only when O is set or the stored value no longer matches this hash.
                int keyHash = impl2.P;
                ProviderScope locals = impl2.m();
                om4 modifier = ComposeComponentsKt.materialize(composer2, modifierRoot);
                ComposeConstants.Companion.getClass();
                ActivityProvider factory = ComposeNodeFactories.create;
                impl2.W();
                if (impl2.O) {
                    impl2.l(factory);
                } else {
                    impl2.f0();
                }
                kz7.Q(composer2, ComposeNodeFactories.setPolicy, policy);
                kz7.Q(composer2, ComposeNodeFactories.setLocals, locals);
                bs setHash = ComposeNodeFactories.setKeyHash;
                if (impl2.O || !vc3.matchesKey(impl2.I(), keyHash)) {
                    TextBinder.applyKeyHash(keyHash, impl2, keyHash, setHash);
                }
                kz7.Q(composer2, ComposeNodeFactories.setModifier, modifier);
                // Read once here for the field's value; the counter below reads the state again
                // instead of reusing this local.
                String text = (String) mutableState.getValue();

                om4 fillModifier = androidx.compose.foundation.layout.c.b(modifierRoot, 1.0f);
                Object optionsCompanion = InputOptions.Companion;

                InputOptions options = new InputOptions(7, 119);
                impl2.S(-1633490746);
                // Uses the same key and the same two inputs as the button branch, but stores a
                // TextChangeHandler, which goes into InputActions.
                boolean changed4 = impl2.f(function1) | impl2.f(mutableState);
                Object value7 = impl2.I();
                cachedHandler: {
                    if (!changed4) {
                        if (value7 != emptySentinel) {
                            break cachedHandler;
                        }
                    }
                    value7 = new TextChangeHandler(function1, mutableState, 0);
                    impl2.c0(value7);
                }
                yn2 function12 = (yn2) value7;
                impl2.q(false);

                InputActions actions = new InputActions(function12, null, 62);
                FieldDefaults defaults = FieldDefaults.INSTANCE;
                // The same literal is passed for both of the first two colour slots, so those two
                // states share one colour.
                FieldColors colors = FieldDefaults.colors(fr8.d(4294507519L), fr8.d(4294507519L), 0L, ThemeColors.primary, ThemeColors.secondary, 0L, composer2, 2147477455);
                impl2.S(5004770);
                // This remember depends only on the state, not on the callback, so a new callback
                // alone does not rebuild the updater.
                boolean changed5 = impl2.f(mutableState);
                Object value9 = impl2.I();
                cachedUpdater: {
                    if (!changed5) {
                        if (value9 != emptySentinel) {
                            break cachedUpdater;
                        }
                    }
                    // StateUpdater with kind 2 becomes the field's value-change callback, separate
                    // from the handler placed in InputActions.
                    value9 = new StateUpdater(mutableState, 2);
                    impl2.c0(value9);
                }
                yn2 function13 = (yn2) value9;
                impl2.q(false);

                InputFields.field(text, function13, fillModifier, false, null, ComposableLambdas.fieldLabel, null, options, actions, false, 6, 3, null, colors, composer2, 12583296, 906166272, 3309432);
                // Built from the current length in UTF-16 units followed by "/200"; for example
                // "hello" gives "5/200". The 200 appears only in this string, and nothing in this
                // method shortens the text.
                String concat = ((String) mutableState.getValue()).length() + "/200";
                long counterColor = ThemeColors.hint;
                long textSize = uc3.E(12);
                HorizontalAlignElement alignElement = new HorizontalAlignElement(ShapeFactory.end);

                Labels.text(concat, alignElement, counterColor, textSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 3456, 0, 131056);
                impl2.q(true);
                return unit;
            }
        }
    }
}
