/*
 * IdFrame for one edit whose id is "edit-" plus the number, e.g. 3 gives "edit-3"; the number is
 * also kept.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class EditCommand extends IdFrame {

    public final int editId;

    public EditCommand(int edit, String text) {
        super("edit-" + edit, text);
        Intrinsics.checkNotNullParameter(text, "text");
        this.editId = edit;
    }
}
