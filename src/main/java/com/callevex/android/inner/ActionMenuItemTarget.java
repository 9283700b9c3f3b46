/*
 * Routes popup touch forwarding for two kinds of menu views, chosen by the type field each
 * constructor fixes: type 0 wraps an ActionMenuItemView, type 1 a MenuItemWrapper. getPopup,
 * shouldForwardTouch and dismissPopup all switch on that field, so view2 must hold the matching
 * class or the casts fail. Type 0 builds its popup from the presenter's actionButtonPopup, while
 * type 1 uses overflowPopup and shows or hides the overflow menu through the presenter.
 */
package com.callevex.android.inner;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemTarget extends PopupTouchForwarder {
    public final int type;
    public final View view2;

    public ActionMenuItemTarget(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.type = 0;
        this.view2 = actionMenuItemView;
    }

    @Override
    public final ShowableMenu getPopup() {
        MenuPopupHelper menuPopupHelper;
        MenuPopupHelper menuPopupHelper2;
        switch (this.type) {
            case 0:
                ItemPopupCallback popupCallback = ((ActionMenuItemView) this.view2).f;
                // Returns null when the view's f field is null or the presenter has no
                // action-button popup, so callers must handle a missing popup.
                if (popupCallback == null || (menuPopupHelper = ((DelegatingWrapper) popupCallback).presenter.actionButtonPopup) == null) {
                    return null;
                }
                return menuPopupHelper.createPopup();
            default:
                menuPopupHelper2 = ((MenuItemWrapper) this.view2).presenter.overflowPopup;
                if (menuPopupHelper2 == null) {
                    return null;
                }
                return menuPopupHelper2.createPopup();
        }
    }

    @Override
    public final boolean shouldForwardTouch() {
        switch (this.type) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view2;
                ItemInvoker itemInvoker = actionMenuItemView.d;
                // Forwarding starts only if invoking the item succeeds and a popup then exists and
                // is showing; a hidden popup gives false.
                if (itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.a)) {
                    ShowableMenu popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                }
                return false;
            default:
                ((MenuItemWrapper) this.view2).presenter.showOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean dismissPopup() {
        boolean dismissed;
        switch (this.type) {
            case 1:
                dismissed = true;
                MenuPresenter menuPresenter = ((MenuItemWrapper) this.view2).presenter;
                // While an open is pending the menu is left alone and false is returned; otherwise
                // it is hidden and true returned.
                if (menuPresenter.pendingOpen != null) {
                    dismissed = false;
                } else {
                    menuPresenter.hideOverflowMenu();
                }
                break;
            default:
                dismissed = super.dismissPopup();
                break;
        }
        return dismissed;
    }

    public ActionMenuItemTarget(MenuItemWrapper menuItemWrapper, MenuItemWrapper anchor) {
        // Touches are forwarded from the anchor, while view2 keeps the wrapper whose presenter
        // supplies and hides the overflow popup.
        super(anchor);
        this.type = 1;
        this.view2 = menuItemWrapper;
    }
}
