/*
 * Builds the items of a LazyColumn for a records tab from RecordTabState. Two fixed items come
 * first, one from the header producer and one from itemContent with the index. The state then
 * picks one of these: loading placeholders, the record rows, an error item or an empty item.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LazyListContent implements UnaryFunction {
    public final RecordTabState state;
    public final Function0 header;
    public final int index;
    public final UnaryFunction itemContent;
    public final Function0 footer;
    public final Function0 emptyContent;

    public LazyListContent(RecordTabState recordTabState, Function0 producer, int i, UnaryFunction function1, Function0 producer2, Function0 producer3) {
        this.state = recordTabState;
        this.header = producer;
        this.index = i;
        this.itemContent = function1;
        this.footer = producer2;
        this.emptyContent = producer3;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyRowScope lazyRowScope = (LazyRowScope) obj;
        Intrinsics.checkNotNullParameter(lazyRowScope, "$this$LazyColumn");
        final Function0 producer = this.header;
        LazyRowScope.item(lazyRowScope, new ComposableBlock(-130992050, new SettingsItemLambda(4, producer), true));
        final int i = this.index;
        final UnaryFunction function1 = this.itemContent;
        LazyRowScope.item(lazyRowScope, new ComposableBlock(-427095675, new ItemContentLambda(function1, i), true));
        RecordTabState recordTabState = this.state;
        // loading wins over everything else, so five placeholder rows are shown even when records
        // are present.
        if (recordTabState.loading) {
            LazyRowScope.repeatItems(lazyRowScope, 5, PresetHolder.FIRST_PRESET);
        } else if (!recordTabState.records.isEmpty()) {
            List list = recordTabState.records;
            // Adds one row per record; each row gets the list, the state, the index and the footer
            // producer.
            lazyRowScope.items(list.size(), new ReferenceCallback(new ActionInvoker4(i), 8, list), new ListContentProvider(9, list), new ComposableBlock(-1091073711, new RecordItemContent(list, this.state, i, this.footer), true));
            // An extra trailing item is added while more records load.
            if (this.state.loadingMore) {
                LazyRowScope.item(lazyRowScope, PresetHolder.SECOND_PRESET);
            }
        } else {
            final String str = recordTabState.errorMessage;
            final Function0 producer2 = this.emptyContent;
            // An error message takes priority over the empty item; with no error and loaded false,
            // nothing follows the two fixed items.
            if (str != null) {
                LazyRowScope.item(lazyRowScope, new ComposableBlock(-1898340274, new StateContentLambda(recordTabState, producer2, 1), true));
            } else if (this.state.loaded) {
                LazyRowScope.item(lazyRowScope, new ComposableBlock(-1553776915, new SettingsItemLambda(5, producer2), true));
            }
        }
        return Unit.INSTANCE;
    }
}
