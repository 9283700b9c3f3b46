package com.callevex.android.inner;

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;

/**
 * One row of the choose dialog's background or scene list. A background row keeps its image
 * value as both id and icon; a scene row keeps the 3D material it stands for.
 */
public final class SelectableItem2 {
    public String id;
    public String name;
    public String iconUrl;
    public boolean selected;
    public ThreeDimenMaterialInfoResp materialInfo;

    public SelectableItem2(String value, String name) {
        this.id = value;
        this.iconUrl = value;
        this.name = name;
    }

    public SelectableItem2(ThreeDimenMaterialInfoResp materialInfo) {
        this(String.valueOf(materialInfo.getId()), materialInfo.getName());
        this.iconUrl = materialInfo.getIconUrl();
        this.materialInfo = materialInfo;
    }
}
