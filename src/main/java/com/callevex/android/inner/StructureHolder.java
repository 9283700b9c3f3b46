/*
 * Wraps one view structure in an immutable field.
 */
package com.callevex.android.inner;

import android.view.ViewStructure;

public final class StructureHolder {
    public final ViewStructure structure;

    public StructureHolder(ViewStructure structure) {
        this.structure = structure ;
    }
}
