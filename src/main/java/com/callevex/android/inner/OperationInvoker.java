/*
 * Hands a stored label, checked flag and click action to one of several item composables, chosen
 * by a kind code, so one invoker class serves several kinds of row. The first constructor takes
 * the kind explicitly and the second fixes it at 4. invoke casts its first argument to the
 * composer, computes flags from the constant 1, calls the chosen composable and returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
public final class OperationInvoker implements TwoArgInvoker {
    /**
     * Chooses the target in invoke: 0 ViewExtensions, 1 ItemComposables, 2 SlotTableUtils, 3
     * MineComposables.MenuItemIcon, 4 LabelComposables, and any other value OptionComposables.
     */
    public final int kind;
    public final String label;
    public final boolean checked;
    public final Action onClick;

    /**
     * The kind is the second int, not the first, so arguments (0, 3, ...) give kind 3 and render
     * through MenuItemIcon.
     */
    public OperationInvoker(int i, int kind, Action onClick, String label, boolean checked) {
        this.kind = kind;
        this.label = label;
        this.checked = checked;
        this.onClick = onClick;
    }

    /**
     * Kind is fixed at 4, so invokers built here always render through LabelComposables.
     */
    public OperationInvoker(boolean checked, String label, Action onClick, int i) {
        this.kind = 4;
        this.checked = checked;
        this.label = label;
        this.onClick = onClick;
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Each branch casts the first argument to ComposerHandle and the second to
                // Integer, so other types throw ClassCastException and a null second argument
                // throws NullPointerException.
                ComposerHandle composer = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                // Every branch derives its flags from the constant 1 rather than from the caller's
                // second argument, so all branches pass the same normalized flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ViewExtensions.composeItem(this.label, this.checked, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ComposerHandle composer2 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemComposables.composeItem(this.label, this.checked, this.onClick, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ComposerHandle composer3 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                SlotTableUtils.composeItem(this.label, this.checked, this.onClick, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ComposerHandle composer4 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                MineComposables.MenuItemIcon(this.label, this.checked, this.onClick, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                ComposerHandle composer5 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(1);
                LabelComposables.composeItem(this.label, this.checked, this.onClick, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            // Catches every kind outside 0 to 4, such as 5 or -1.
            default:
                ComposerHandle composer6 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(1);
                OptionComposables.composeItem(this.label, this.checked, this.onClick, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
