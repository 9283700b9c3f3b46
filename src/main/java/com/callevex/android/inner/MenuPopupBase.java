/*
 * Shared base for popup menus. It leaves expand, collapse and initialize as no-ops and declares
 * the setters that concrete popups must supply. It also measures list content width and routes
 * item clicks from the list back to the menu's MenuBuilder.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements ShowableMenu, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Measures each adapter row with unspecified width and height and returns the widest. It stops
     * early with i as soon as any row reaches i; for example, i = 300 with rows of 120 then 310
     * returns 300 after two rows. An empty adapter gives 0. A view is reused as convertView only
     * while the view type stays the same, and the single FrameLayout created for the first row is
     * the parent for every row.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int iMakeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        FrameLayout frameLayout = null;
        View convertView = null;
        int iMax = 0;
        int itemType = 0;
        for (int i2 = 0; i2 < count; i2++) {
            int itemViewType = listAdapter.getItemViewType(i2);
            if (itemViewType != itemType) {
                convertView = null;
                itemType = itemViewType;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            View itemView = listAdapter.getView(i2, convertView, frameLayout);
            itemView.measure(iMakeMeasureSpec, iMakeMeasureSpec2);
            int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > iMax) {
                iMax = measuredWidth;
            }
            convertView = itemView;
        }
        return iMax;
    }

    @Override
    public final boolean collapseItem(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean expandItem(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final void initialize(Context context, MenuBuilder menuBuilder) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuBuilder menuBuilder);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The adapter may be a HeaderViewListAdapter, so the MenuAdapter is unwrapped to reach its
        // MenuBuilder, while the item is still read from the outer adapter at the clicked
        // position. The last argument is 0 for a StandardMenuPopup and 4 otherwise.
        Adapter adapter = (ListAdapter) adapterView.getAdapter();
        MenuAdapter menuAdapter = adapter instanceof HeaderViewListAdapter
                ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()
                : (MenuAdapter) adapter;
        menuAdapter.menuBuilder.performItemAction((MenuItem) adapter.getItem(i), this, (this instanceof StandardMenuPopup) ? 0 : 4);
    }
}
