/*
 * Page callback bound to a ViewPager2, with behaviour chosen by kind. Kind 0 reacts to hidden and
 * state events on the pager. Other kinds ignore hidden events and only manage focus on state
 * changes.
 */
package com.callevex.android.inner;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerPageCallback  extends PageCallback{
    public final ViewPager2 pager;
    public final int kind;
    public PagerPageCallback(ViewPager2 pager,int kind) {
        super();
        this.kind=kind;
        this.pager=pager;
    }

    @Override
    public void onHidden(int state) {
        switch (kind){
            case 0:{
                if (state == 0) {
                    pager.e();
                }
                return;
            }
            case 1:{
                return;
            }
        }
    }

    @Override
    public final void onStateChanged(int i) {
        switch (kind){
            case 0:{
                ViewPager2 viewPager2 = pager;
                // Stores the new value and makes the follow-up call only when the value differs,
                // so repeated reports of the same value do nothing.
                if (viewPager2.d != i) {
                    viewPager2.d = i;
                    viewPager2.t.c();
                }
                return;
            }
            case 1:
            default:{
                ViewPager2 viewPager2 = pager;
                viewPager2.clearFocus();
                if (viewPager2.hasFocus()) {
                    viewPager2.j.requestFocus(2);
                }
                return;
            }
        }
    }
}
