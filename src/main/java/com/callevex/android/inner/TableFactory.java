/*
 * Declares table creation from two ints, an alignment map and a placement callback; the default
 * method passes all of its arguments unchanged to createTable.
 */
package com.callevex.android.inner;

import java.util.Map;

public interface TableFactory extends LayoutDensityOwner {
    default LayoutResult createTableWithDefaults(int i, int i2, Map alignmentTable, UnaryCallback placement) {
        return createTable(i, i2, alignmentTable, placement);
    }

    LayoutResult createTable(int i, int i2, Map alignmentTable, UnaryCallback placement);
}
