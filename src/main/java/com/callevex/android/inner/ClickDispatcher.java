/*
 * Routes clicks from many kinds of view through one listener class. The type chosen at
 * construction picks a branch, and target must be an instance of the class that branch casts it
 * to. The branches forward dialog button messages, cancel a dialog on an outside touch, move the
 * selection border in a color picker, toggle a two-state switch, forward swipe-row clicks to an
 * AdapterView, collapse an expanded toolbar item, edit the selection map of a TrackSelectionView,
 * and act on web panel buttons. Any type outside 0 to 7 takes the web panel branch.
 */
package com.callevex.android.inner;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 7 select a specific branch in onClick, and any other value selects the web panel
     * branch.
     */
    public final int type;
    /**
     * The class of this object must match type, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Message message;
        switch (this.type) {
            case 0:
                ((ClickHandler) this.target).handleClick();
                return;
            case 1:
                ButtonDialogController controller = (ButtonDialogController) this.target;
                Message message2 = null;
                // Message.obtain copies the stored button message, so the template kept by the
                // controller stays reusable after the copy is dispatched and recycled.
                if (view == controller.button1 && (message = controller.button1Message) != null) {
                    message2 = Message.obtain(message);
                } else if (view == controller.button2 && (message = controller.button2Message) != null) {
                    message2 = Message.obtain(message);
                } else if (view == controller.button3 && (message = controller.button3Message) != null) {
                    message2 = Message.obtain(message);
                }
                if (message2 != null) {
                    message2.sendToTarget();
                }
                // Message 1, which carries the dialog, is sent on every click, whether or not a
                // button message existed, and always after it.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 2:
                PayConfirmDialog payConfirmDialog = (PayConfirmDialog) this.target;
                // Nothing happens unless the dialog is cancelable and currently showing.
                if (payConfirmDialog.cancelable && payConfirmDialog.isShowing()) {
                    // The windowCloseOnTouchOutside theme attribute, which defaults to true, is
                    // read only once and cached together with the resolved flag, so later clicks
                    // skip the lookup; recycle returns the TypedArray.
                    if (!payConfirmDialog.closeOnTouchOutsideResolved) {
                        TypedArray obtainStyledAttributes = payConfirmDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        payConfirmDialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        payConfirmDialog.closeOnTouchOutsideResolved = true;
                    }
                    if (payConfirmDialog.closeOnTouchOutside) {
                        payConfirmDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                HorizontalColorPickView horizontalColorPickView = (HorizontalColorPickView) this.target;
                // Clicks from any view that is not a RectangleColorView are ignored. selectedIndex
                // must refer to an existing child of colorContainer, because that child is cast
                // and modified without a null check.
                if (view instanceof RectangleColorView) {
                    RectangleColorView rectangleColorView = (RectangleColorView) horizontalColorPickView.colorContainer.getChildAt(horizontalColorPickView.selectedIndex);
                    rectangleColorView.hasBorder = false;
                    rectangleColorView.invalidate();
                    RectangleColorView rectangleColorView2 = (RectangleColorView) view;
                    // Example: with selectedIndex 2 and a click on the swatch at position 5, child
                    // 2 loses its border, selectedIndex becomes 5, and the clicked swatch gains
                    // the border; invalidate redraws each of them.
                    horizontalColorPickView.selectedIndex = rectangleColorView2.getPosition();
                    rectangleColorView2.hasBorder = true;
                    rectangleColorView2.invalidate();
                    return;
                }
                return;
            case 4:
                TwoStateSwitch toggle = (TwoStateSwitch) this.target;
                // Only states 1 and 2 swap with each other, and any other state is left unchanged.
                int i = toggle.state;
                if (i == 2) {
                    toggle.setState(1);
                    return;
                } else {
                    if (i == 1) {
                        toggle.setState(2);
                        return;
                    }
                    return;
                }
            case 5:
                SwipeLayout swipeLayout = (SwipeLayout) this.target;
                int i2 = SwipeLayout.DEFAULT_FLAG;
                // A click counts as an item click only while the row is closed and sits inside an
                // AdapterView.
                if (swipeLayout.getOpenStatus() == OpenState.Close) {
                    ViewParent parent = swipeLayout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        int positionForView = adapterView.getPositionForView(swipeLayout);
                        // -1 means the adapter view could not find the row.
                        if (positionForView != -1) {
                            // getChildAt takes an index among the visible children, hence the
                            // subtraction: position 12 with a first visible position of 10 gives
                            // child 2.
                            adapterView.performItemClick(adapterView.getChildAt(positionForView - adapterView.getFirstVisiblePosition()), positionForView, adapterView.getAdapter().getItemId(positionForView));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // A null presenter or the absence of an expanded item makes the click do nothing.
                ExpandedItemPresenter presenter = ((Toolbar) this.target).M;
                ToolbarMenuItem menuItem = presenter == null ? null : presenter.expandedItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            case 7:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                HashMap hashMap = trackSelectionView.g;
                // Clicking view c sets l and clears every selection, and clicking view d clears l
                // and every selection; any other view is treated as a track row.
                if (view == trackSelectionView.c) {
                    trackSelectionView.l = true;
                    hashMap.clear();
                } else if (view == trackSelectionView.d) {
                    trackSelectionView.l = false;
                    hashMap.clear();
                } else {
                    trackSelectionView.l = false;
                    Object tag = view.getTag();
                    // getClass throws NullPointerException when the row carries no tag, so this
                    // happens before the cast to TrackTag.
                    tag.getClass();
                    TrackTag trackTag = (TrackTag) tag;
                    TrackGroupInfo groupInfo = trackTag.trackGroup;
                    SizeInfo sizeInfo = groupInfo.group;
                    int i3 = trackTag.trackIndex;
                    SelectionKey selectionKey = (SelectionKey) hashMap.get(sizeInfo);
                    // For the first pick in a group, selections in other groups are dropped unless
                    // i is set, and the group then holds only this track.
                    if (selectionKey == null) {
                        if (!trackSelectionView.i && !hashMap.isEmpty()) {
                            hashMap.clear();
                        }
                        hashMap.put(sizeInfo, new SelectionKey(sizeInfo, q63.t(i3)));
                    } else {
                        // The positions list is copied, so the SelectionKey stored in the map is
                        // replaced rather than edited.
                        ArrayList arrayList = new ArrayList(selectionKey.positions);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        boolean z = trackSelectionView.h && groupInfo.adaptive;
                        // z allows several tracks in an adaptive group when h is set, and z2 also
                        // allows it when i is set and f holds more than one entry. A checked row
                        // is removed only when z2 holds; otherwise the checked row stays as it is.
                        boolean z2 = z || (trackSelectionView.i && trackSelectionView.f.size() > 1);
                        if (isChecked && z2) {
                            arrayList.remove(Integer.valueOf(i3));
                            // Example: with positions [0, 2], unchecking track 2 leaves [0], and
                            // then unchecking track 0 empties the list and removes the group key.
                            if (arrayList.isEmpty()) {
                                hashMap.remove(sizeInfo);
                            } else {
                                hashMap.put(sizeInfo, new SelectionKey(sizeInfo, arrayList));
                            }
                        } else if (!isChecked) {
                            // An unchecked row is appended to the group's selection when z holds;
                            // otherwise it replaces that selection.
                            if (z) {
                                arrayList.add(Integer.valueOf(i3));
                                hashMap.put(sizeInfo, new SelectionKey(sizeInfo, arrayList));
                            } else {
                                hashMap.put(sizeInfo, new SelectionKey(sizeInfo, q63.t(i3)));
                            }
                        }
                    }
                }
                // a() runs after every branch, including the two branches that clear the map.
                trackSelectionView.a();
                return;
            default:
                SkitMarker skitMarker = ((WebPanel) this.target).actionListener;
                // Without an action listener, the click is ignored and the button stays enabled.
                if (skitMarker != null) {
                    // Before the click is handled, the button is disabled and a ViewTask for it is
                    // posted on the main handler with a 256 ms delay.
                    view.setEnabled(false);
                    WebPanel.mainHandler.postDelayed(new ViewTask(view, 1), 256L);
                    WebPanel webPanel = (WebPanel) this.target;
                    if (view == webPanel.primaryButton) {
                        DefaultSkitMarker marker = (DefaultSkitMarker) skitMarker;
                        // The click runs while holding the marker's monitor, so it cannot overlap
                        // with other code that synchronizes on the same marker.
                        synchronized (marker) {
                            marker.onPrimaryClick();
                        }
                        return;
                    }
                    if (view == webPanel.reloadButton) {
                        DefaultSkitMarker marker2 = (DefaultSkitMarker) skitMarker;
                        synchronized (marker2) {
                            webPanel.getWebView().reload();
                            // 4 is View.INVISIBLE, so the refresh button is hidden but keeps its
                            // layout space.
                            webPanel.getRefreshButton().setVisibility(4);
                        }
                        return;
                    }
                    // Views other than these two buttons get only the disable and the posted task.
                    return;
                }
                return;
        }
    }
}
