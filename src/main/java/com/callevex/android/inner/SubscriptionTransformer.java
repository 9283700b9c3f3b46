/*
 * Sets a horizontal cross-axis alignment on row/column parent data, reusing the incoming object
 * when it is RowColumnParentData and creating one otherwise.
 */
package com.callevex.android.inner;

public final class SubscriptionTransformer extends BaseEntry implements ValueMapper {

    public HorizontalAlignment scope;

    @Override
    public final Object mapValue(Object parentData) {
        RowColumnParentData data = parentData instanceof RowColumnParentData ?
                (RowColumnParentData) parentData : null;
        if (data == null) {
            data = new RowColumnParentData();
        }
        HorizontalAlignment alignment = this.scope;
        // Any alignment already on the data is replaced by one wrapping the current scope.
        data.crossAxisAlignment = new HorizontalCrossAxisAlignment(alignment);
        return data;
    }
}
