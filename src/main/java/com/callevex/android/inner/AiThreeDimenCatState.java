/*
 * Immutable value pairing a category name with a selected flag; equality, hashing and the text
 * form all use both fields, so two instances with the same name and flag are interchangeable.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class AiThreeDimenCatState {
    public final String name;
    public final boolean isSelected;

    public AiThreeDimenCatState(String name, boolean isSelected) {
        // The name must not be null because hashCode calls name.hashCode() without a check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.isSelected = isSelected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiThreeDimenCatState)) {
            return false;
        }
        AiThreeDimenCatState aiThreeDimenCatState = (AiThreeDimenCatState) obj;
        return Intrinsics.areEqual(this.name, aiThreeDimenCatState.name) && this.isSelected == aiThreeDimenCatState.isSelected;
    }

    public final int hashCode() {
        // Hash is name.hashCode() * 31 + Boolean.hashCode(isSelected), where Boolean.hashCode
        // gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isSelected) + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return "AiThreeDimenCatState(name=" + this.name + ", isSelected=" + this.isSelected + ")";
    }
}
