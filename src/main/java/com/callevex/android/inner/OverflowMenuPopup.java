/*
 * Wraps a menu popup whose behaviour depends on which constructor built it: kind 0 comes from a
 * MenuBuilderBase and kind 1 from a MenuModel. Both constructors pass the owner's popup callback
 * to the base controller and to any popup the base has already built. On dismiss, each kind clears
 * its own reference in the owner before the base popup is dismissed, and kind 1 also closes the
 * owner's menu.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.view.View;

import com.brinotia.pieces.R;

public final class OverflowMenuPopup extends MenuPopupController {
    public final int kind;
    public final MenuOwner owner;

    public OverflowMenuPopup(MenuOwner menuOwner, Context context, MenuBuilderBase menuBuilderAdapter, View view) {
        super(context, menuBuilderAdapter, view, false, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 0;
        this.owner = menuOwner;
        // Bit 32 of the item's flags chooses the anchor: flags 0x02 re-anchor to the owner's
        // anchorButton, or to menuView when that is null, while 0x22 keeps the view passed in.
        if ((menuBuilderAdapter.item.flags & 32) != 32) {
            View view2 = menuOwner.anchorButton;
            this.anchorView = view2 == null ? (View) menuOwner.menuView : view2;
        }
        PopupCallback presenterCallback = menuOwner.popupCallback;
        this.callback = presenterCallback;
        MenuPopupView menuPopup = this.popup;
        // A popup already built by the base gets the same callback, so events reach the owner
        // either way.
        if (menuPopup != null) {
            menuPopup.setCallback(presenterCallback);
        }
    }

    public OverflowMenuPopup(MenuOwner menuOwner, Context context, MenuModel menuBuilder, View view) {
        super(context, menuBuilder, view, true, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 1;
        this.owner = menuOwner;
        this.dropDownGravity = 8388613;
        PopupCallback presenterCallback = menuOwner.popupCallback;
        this.callback = presenterCallback;
        MenuPopupView menuPopup = this.popup;
        if (menuPopup != null) {
            menuPopup.setCallback(presenterCallback);
        }
    }

    @Override // com.callevex.android.inner.MenuPopupController
    public final void dismiss() {
        switch (this.kind) {
            case 0:
                MenuOwner menuOwner = this.owner;
                // Clears the owner's reference first, so the owner no longer holds this popup once
                // it closes.
                menuOwner.subMenuPopup = null;
                menuOwner.getClass();
                super.dismiss();
                return;
            default:
                MenuOwner menuOwner2 = this.owner;
                // The owner's menu is closed with closeMenu(true) when present, then overflowPopup
                // is cleared and the base popup dismissed.
                MenuModel menuBuilder = menuOwner2.menu;
                if (menuBuilder != null) {
                    menuBuilder.closeMenu(true);
                }
                menuOwner2.overflowPopup = null;
                super.dismiss();
                return;
        }
    }
}
