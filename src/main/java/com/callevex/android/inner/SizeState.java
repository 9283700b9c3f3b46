package com.callevex.android.inner;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.util.Size;

public final class SizeState {
    public final Size size;
    public final Lazy widthLazy;
    public final Lazy heightLazy;
    public final Lazy ratioLazy;
    public int minWidth;
    public int minHeight;
    public int selectedWidth;
    public int selectedHeight;
    public int selectedIndex;

    /**
     * The selected fields start at -1 and the min fields at 0. Width, height and ratio are
     * computed on first access.
     */
    public SizeState(Size size) {
        this.size = size;
        this.widthLazy = LazyKt.lazy(new FactorySupplier(23));
        this.heightLazy = LazyKt.lazy(new FactorySupplier(24));
        this.ratioLazy = LazyKt.lazy(new FactorySupplier(25));
        this.selectedWidth = -1;
        this.selectedHeight = -1;
        this.selectedIndex = -1;
    }
}
