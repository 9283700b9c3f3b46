/*
 * Pairs a title, checked to be non-null, with an item list that is stored as the same reference
 * passed in, without a null check.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class TitledList {
    public final String title;
    public final ArrayList items;

    public TitledList(String title, ArrayList items) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.items = items;
    }
}
