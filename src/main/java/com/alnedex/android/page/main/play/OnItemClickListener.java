/*
 * Callback receiving a clicked list element and its adapter position.
 */
package com.alnedex.android.page.main.play;

public interface OnItemClickListener<T> {
    void onItemClick(T data, int position);
}
