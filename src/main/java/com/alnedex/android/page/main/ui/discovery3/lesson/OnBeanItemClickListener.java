/*
 * Callback that receives a tapped item and its adapter position.
 */
package com.alnedex.android.page.main.ui.discovery3.lesson;

public interface OnBeanItemClickListener<T> {

    void onClick(int position, T t);

}
