/*
 * Immutable value holding a template item's icon URL, title and selected flag, with equality,
 * hashing and text built from all three fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class AITemplateItemState {
    public final String iconUrl;
    public final boolean isSelected;
    public final String title;

    /**
     * Default item: empty icon URL and title, not selected.
     */
    public AITemplateItemState() {
        this("", "", false);
    }

    public AITemplateItemState(String iconUrl, String title, boolean isSelected) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AITemplateItemState)) {
            return false;
        }
        AITemplateItemState aITemplateItemState = (AITemplateItemState) obj;
        if (!Intrinsics.areEqual(this.iconUrl, aITemplateItemState.iconUrl) || !Intrinsics.areEqual(this.title, aITemplateItemState.title) || this.isSelected != aITemplateItemState.isSelected) {
            return false;
        }
        return true;
    }

    /**
     * iconUrl's hashCode is called directly, so hashing needs a non-null iconUrl. The selected
     * flag adds Boolean.hashCode, 1231 for true or 1237 for false, to MiscUtils.hashOfString's
     * result.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSelected) + MiscUtils.hashOfString(this.iconUrl.hashCode() * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        return ArrayFactoryKt.concat(MiscUtils.concatAll("AITemplateItemState(iconUrl=", this.iconUrl, ", title=", this.title, ", isSelected="), this.isSelected, ")");
    }
}
