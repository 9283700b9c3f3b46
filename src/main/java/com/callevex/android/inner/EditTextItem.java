/*
 * Text item keyed "edit-" plus its id, which it also keeps in editId.
 */
package com.callevex.android.inner;

public final class EditTextItem extends BaseTextItem {
    public final int editId;

    public EditTextItem(int id, String text) {
        super("edit-" + id, 0, text);
        editId = id;
    }
}
