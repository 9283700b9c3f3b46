/*
 * Which part of a text selection is meant: the cursor or either end.
 */
package com.callevex.android.inner;

public enum SelectionPart
{
    Cursor,
    SelectionStart,
    SelectionEnd;

    private SelectionPart()
	{
    }
}
