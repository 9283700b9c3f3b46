/*
 * Mutable state of one tab; setText pushes changes to its TabView. New non-empty text is also
 * copied into the view's content description while no description is set.
 */
package com.callevex.android.inner;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabModel {
    public int position;
    public View customView;
    public CharSequence text;
    public Drawable icon;
    public CharSequence contentDescription;
    public TabView tabView;
    public TabLayout parentTabLayout;

    public final void updateView() {
        TabView view = this.tabView;
        if (view != null) {
            view.refresh();
        }
    }

    public final void setText(CharSequence text) {
        if (TextUtils.isEmpty(contentDescription) && !TextUtils.isEmpty(text)) {
            // Unlike updateView, this uses tabView without a null check, so this branch needs a
            // bound view.
            tabView.setContentDescription(text);
        }
        this.text = text;
        updateView();
    }
}
