/*
 * Wraps one DiyThreeDimenMaterialInfoResp as a MaterialItemBase; the constructor rejects a null
 * response through Kotlin's parameter check before storing it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp;

public final class ThreeDimenMaterialItem extends MaterialItemBase {

    public final DiyThreeDimenMaterialInfoResp threeDimenInfo;


    public ThreeDimenMaterialItem(DiyThreeDimenMaterialInfoResp threeDimen) {
        super();
        Intrinsics.checkNotNullParameter(threeDimen, "threeDimen");
        this.threeDimenInfo = threeDimen;
    }
}
