/*
 * Fills a LazyColumn: invoke receives the list scope and adds four items in a fixed order. The
 * first is a packet section built from the two item callbacks and the divider flag. The second is
 * a sheet section with the title, icon, footer, action and header. The third is an info section
 * with the subtitle and two callbacks, and the last is a shared spacer. The constructor arguments
 * are stored only so they can be handed to these item contents.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

public final class PurchaseListContent implements Function1 {

    public final boolean showDivider;
    public final Callback firstItem;
    public final Callback secondItem;
    public final String title;
    public final Bitmap icon;
    public final Function1 footer;
    public final Callback action;
    public final Callback header;
    public final String subtitle;
    public final Callback trailing;
    public final Callback extra;

    public PurchaseListContent(boolean showDivider, Callback firstItem, Callback secondItem,
                               String title, Bitmap icon, Function1 footer, Callback action,
                               Callback header, String subtitle, Callback trailing,
                               Callback extra) {
        this.showDivider = showDivider;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.title = title;
        this.icon = icon;
        this.footer = footer;
        this.action = action;
        this.header = header;
        this.subtitle = subtitle;
        this.trailing = trailing;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyRowScope LazyItemList  = (LazyRowScope) obj;
        // The scope must be non-null; the label names it as the LazyColumn receiver.
        Intrinsics.checkNotNullParameter(LazyItemList, "$this$LazyColumn");

        // The order of these calls is the on-screen order, so reordering them reorders the
        // sections.
        PurchasePacketContent packetContent = new PurchasePacketContent(3, firstItem, secondItem, showDivider);
        // Each item has its own fixed key, which keeps its composable identity stable each time
        // the list is built.
        LazyRowScope.item(LazyItemList, ComposableLambdaKt.composableLambdaInstance((-2140579267), true, packetContent));

        ModalBottomSheetContent sheetContent = new ModalBottomSheetContent(title, icon, footer, action,header);
        LazyRowScope.item(LazyItemList, ComposableLambdaKt.composableLambdaInstance(1132980198, true, sheetContent));

        InfoSection infoSection = new InfoSection(subtitle, trailing,extra, 1);
        LazyRowScope.item(LazyItemList, ComposableLambdaKt.composableLambdaInstance((-1532021243), true, infoSection));

        // The spacer reuses a shared, prebuilt composable instead of creating a new lambda.
        LazyRowScope.item(LazyItemList,SpacerItem.content);

        return Unit.INSTANCE;
    }
}
