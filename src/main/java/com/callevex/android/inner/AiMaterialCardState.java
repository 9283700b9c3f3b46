/*
 * Immutable value holder for one material card: a display name, an icon URL, a selection flag, a
 * label mode and the material response behind it. equals, hashCode and toString are all defined
 * over these five fields, so two instances built from equal inputs compare equal and hash alike.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;

public final class AiMaterialCardState {
    public final String iconUrl;
    public final boolean isSelected;
    public final int labelMode;
    public final ThreeDimenMaterialInfoResp material;
    public final String name;

    /**
     * Stores each argument as given; name, iconUrl and material may be null, because equals
     * compares them with null-safe checks and hashCode counts a null as 0.
     */
    public AiMaterialCardState(String name, String iconUrl, boolean isSelected, int labelMode, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
        this.labelMode = labelMode;
        this.material = threeDimenMaterialInfoResp;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be of this type
        // and match on every field, with the strings and the material compared null-safely.
        if (this != other) {
            if (other instanceof AiMaterialCardState) {
                AiMaterialCardState state = (AiMaterialCardState) other;
                if (!Intrinsics.areEqual(this.name, state.name) || !Intrinsics.areEqual(this.iconUrl, state.iconUrl) || this.isSelected != state.isSelected || this.labelMode != state.labelMode || !Intrinsics.areEqual(this.material, state.material)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash with a multiplier of 31: a null name, iconUrl or material adds 0, the
        // two boolean values are folded in through combineHash, then labelMode is mixed in, and
        // the material hash is added last.
        String name = this.name;
        int result = (name == null ? 0 : name.hashCode()) * 31;
        String iconUrl = this.iconUrl;
        // The trailing false stands for the isNone flag, which is always false.
        int combined = EnumNames.combineHash(EnumNames.combineHash((result + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31, 31, this.isSelected), 31, false);
        int withLabel = MiscUtil.hashCombine(this.labelMode, combined, 31);
        ThreeDimenMaterialInfoResp material = this.material;
        return withLabel + (material != null ? material.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AiMaterialCardState(name=" + this.name + ", iconUrl=" + this.iconUrl + ", isSelected=" + this.isSelected + ", isNone=false, labelMode=" + this.labelMode + ", material=" + this.material + ")";
    }
}
