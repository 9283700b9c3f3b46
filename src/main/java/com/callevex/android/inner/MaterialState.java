/*
 * Immutable value for one material entry: a name, an icon URL and a selection flag, with equality,
 * hash and text covering all three.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class MaterialState {
    public final String name;
    public final String iconUrl;
    public final boolean selected;

    public MaterialState(String name, String iconUrl, boolean selected) {
        // Null strings are rejected here, so equals and hashCode can use them without null checks.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.name = name;
        this.iconUrl = iconUrl;
        this.selected = selected;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaterialState)) {
            return false;
        }
        MaterialState materialState = (MaterialState) other;
        return Intrinsics.areEqual(this.name, materialState.name) && Intrinsics.areEqual(this.iconUrl, materialState.iconUrl) && this.selected == materialState.selected;
    }

    public final int hashCode() {
        // Starts from the name's hash times 31, folds in iconUrl through MiscUtils, then adds the
        // flag's hash, so equal instances get equal hashes.
        return Boolean.hashCode(this.selected) + MiscUtils.hashOfString(this.name.hashCode() * 31, 31, this.iconUrl);
    }

    public final String toString() {
        String name = this.name;
        String iconUrl = this.iconUrl;
        boolean selected = this.selected;
        // The printed label is ThreeDimenMaterialState, for example
        // ThreeDimenMaterialState(name=Gold, iconUrl=u, isSelected=true).
        StringBuilder builder = MiscUtils.startBuilder("ThreeDimenMaterialState(name=", name, ", iconUrl=", iconUrl, ", isSelected=");
        return ArrayFactoryKt.appendAndBuild(builder, selected, ")");
    }
}
