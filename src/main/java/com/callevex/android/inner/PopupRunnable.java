/*
 * Deferred action on a ListPopup, chosen by kind; both branches do nothing when the popup's list
 * is null.
 */
package com.callevex.android.inner;

public final class PopupRunnable implements Runnable {
    public final int kind;
    public final ListPopup owner;

    public PopupRunnable(ListPopup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 hides the list selection and asks for a new layout.
                DropDownList list = this.owner.list;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                ListPopup popupWindow = this.owner;
                DropDownList dropDownList = popupWindow.list;
                if (dropDownList != null) {
                    // Re-shows the popup when the list is attached, has more items than laid-out
                    // child views, and has no more children than maxExpandItems. Example: count
                    // 20, 8 children and limit 10 re-show it, while 8 items with 8 children do
                    // not. Input method mode 2 is set first.
                    if (dropDownList.isAttachedToWindow() && popupWindow.list.getCount() > popupWindow.list.getChildCount() && popupWindow.list.getChildCount() <= popupWindow.maxExpandItems) {
                        popupWindow.popup.setInputMethodMode(2);
                        popupWindow.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
