/*
 * Composable item-content callback that renders one block of rows by passing its captured lists,
 * index range, state and content to ItemRows.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ItemContentLambda3 implements lo2 {
    public final jo2 content;
    public final int endIndex;
    public final List firstItems;
    public final List secondItems;
    public final ItemsState state;
    public final int startIndex;

    public ItemContentLambda3(List list, List list2, int startIndex, int endIndex, ItemsState state, jo2 content) {
        this.firstItems = list;
        this.secondItems = list2;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ot3 item = (ot3) obj;
        a41 $composer = (a41) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        g41 composerImpl;
        // When the changed mask has bit 4 set and bit 0 clear (for example changed = 16) and the
        // composer's z() returns true, N() is called instead of emitting rows. Otherwise ItemRows
        // runs with a changed value of 0.
        if ((changed & 17) == 16 && (composerImpl = (g41) $composer).z()) {
            composerImpl.N();
        } else {
            jo2 content = this.content;
            ItemRowsKt.ItemRows(this.firstItems, this.secondItems, this.startIndex, this.endIndex, this.state, content, $composer, 0);
        }
        return Unit.INSTANCE;
    }
}
