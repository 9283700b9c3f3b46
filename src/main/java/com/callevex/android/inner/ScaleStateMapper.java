/*
 * Copies its scale and enabled values into a RowColumnParentData as weight and fill. It reuses and
 * changes the incoming object when it already is one, and creates a new one otherwise.
 */
package com.callevex.android.inner;

public final class ScaleStateMapper extends BaseEntry implements ValueMapper {
    public float scale;
    public boolean enabled;

    @Override
    public final Object mapValue(Object obj) {
        RowColumnParentData scaleData = obj instanceof RowColumnParentData ? (RowColumnParentData) obj : null;
        if(scaleData == null) {
            scaleData = new RowColumnParentData();
        }
        scaleData.weight = scale;
        scaleData.fill = enabled;
        return scaleData;
    }
}
