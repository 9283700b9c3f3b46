/*
 * Pairs a label with an action function and gives the pair value semantics: two instances are
 * equal, hash alike and print alike when both the label and the action match.
 */
package com.callevex.android.inner;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
public final class AccessibilityAction {
    public final String label;
    public final Function action;

    public final String getLabel() {
        return this.label;
    }

    public AccessibilityAction(String label, Function action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof AccessibilityAction) == false) {
            return false;
        }
        AccessibilityAction accessibilityAction = (AccessibilityAction) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a null label or action matches only
        // another null one.
        if (Intrinsics.areEqual(this.label, accessibilityAction.label) == false) {
            return false;
        }
        return Intrinsics.areEqual(this.action, accessibilityAction.action);
    }

    @Override
    public final int hashCode() {
        String label = this.label;
        int result = 0;
        // The hash is 31 times the label hash plus the action hash, with each null counting as 0;
        // a null label with a null action hashes to 0.
        int hashCode = (label != null ? label.hashCode() : 0) * 31;
        Function action = this.action;
        if (action != null) {
            result = action.hashCode();
        }
        return hashCode + result;
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
