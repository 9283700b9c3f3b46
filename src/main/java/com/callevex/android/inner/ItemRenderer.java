/*
 * A three-argument composable lambda for a lazy list item. It uses two stored actions, and the
 * kind fixed at construction chooses the layout. Kind 0 emits a row of two equally weighted label
 * buttons, one for each action. Any other kind renders an empty state that receives both actions.
 * Both branches call N instead of emitting when the changed flags and the composer allow it.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.brinotia.pieces.R;

public final class ItemRenderer implements lo2 {
    public final int kind;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;


    public ItemRenderer(Function0 primaryAction, Function0 expandedState, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = expandedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {

        int kind = this.kind;


        gu3 lazyItemScope = (gu3) obj;
        a41 composer = (a41) obj2;
        int changed = ((Number) obj3).intValue();
        // Throws at once if the item scope receiver is null.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");

        switch (kind) {
            case 0: {
                // Content is emitted unless the changed flags masked with 17 equal 16 and z on the
                // composer returns true. In that case only N is called. For example, changed = 16
                // with z true takes the N path.
                if ((changed & 17) != 16 || !((g41) composer).z()) {
                    // The row's children are spaced 12 apart.
                    SpacedArrangement spacing = Arrangements.spaced(12);
                    EmptyModifier emptyModifier = om4.Companion;
                    RowLayoutPolicy rowPolicy = RowPolicies.create(spacing, AlignmentDefaults.ROW_ALIGNMENT, composer, 6);
                    g41 composer2 = (g41) composer;
                    int keyHash = composer2.P;
                    ProvidedValues localValues = composer2.m();
                    om4 modifier = ModifierMaterializer.materialize(composer, emptyModifier);
                    NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
                    composer2.W();
                    // Inserting a new node creates it, otherwise the existing one is reused.
                    if (composer2.O) {
                        composer2.l(factory);
                    } else {
                        composer2.f0();
                    }
                    NodeUpdater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                    NodeUpdater.set(composer, UiNodeSetters.SET_LOCALS, localValues);
                    ViewInteropLambda setKeyHash = UiNodeSetters.SET_KEY_HASH;
                    if (composer2.O || !Intrinsics.areEqual(composer2.I(), keyHash)) {
                        KeyHashUpdater.update(keyHash, composer2, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, UiNodeSetters.SET_MODIFIER, modifier);
                    String firstLabel = ResourceStrings.load(composer, R.string.help_me_write_for_publicity);
                    RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                    // Both buttons use weight 1 with fill set to true, so they split the row width
                    // equally.
                    om4 firstModifier = rowScope.weight(emptyModifier, 1.0F, true);
                    ActionButtons.LabelButton(0, composer, this.primaryAction, firstModifier, firstLabel);
                    String secondLabel = ResourceStrings.load(composer, R.string.promo_smart_segment);
                    om4 secondModifier = rowScope.weight(emptyModifier, 1.0F, true);
                    ActionButtons.LabelButton(0, composer, this.secondaryAction, secondModifier, secondLabel);
                    composer2.q(true);
                } else {
                    ((g41) composer).N();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Uses the same flag test as kind 0 before rendering the empty state.
                if ((changed & 17) != 16 || !((g41) composer).z()) {
                    Function0 secondary = this.secondaryAction;
                    ContextExt2.EmptyState(this.primaryAction, secondary, composer, 0);
                } else {
                    ((g41) composer).N();
                }
                return Unit.INSTANCE;
            }
        }


    }
}
