package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brinotia.pieces.R;

/**
 * Builds and shows a menu popup for mAnchorView. The popup is created on first use, reused while
 * it exists, and dropped on dismissal.
 */
public class MenuPopupHelper {
    public View mAnchorView;
    public int mDropDownGravity;
    public final boolean mOverflowOnly;

    public boolean mForceShowIcon;
    public final Context mContext;

    public final int mPopupMaxWidth;
    public MenuPopupBase mPopup;
    public ItemExpansionController mCallback;
    public PopupWindow.OnDismissListener mOnDismissListener;
    public final MenuBuilder mMenu;

    /**
     * Routes the popup's own dismissal through onDismiss, so mPopup is cleared before the external
     * listener is told.
     */
    public final PopupWindow.OnDismissListener mInternalOnDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MenuPopupHelper.this.onDismiss();
                }
            };

    /**
     * Construct a new MenuPopupHelper.
     *
     * @param context the context to resolve popup layout and style
     * @param menu the menu to display in the popup
     * @param anchorView the view to anchor the popup
     * @param enforceAnchorAlignment if {@code true} the popup must be displayed
     *                               directly adjacent to it's anchor view,
     *                               otherwise it may reposition itself to fit
     * @param popupStyleAttr an attribute in the current theme that is passed on
     *                       to the created popup
     * @param popupStyleRes not used
     */
    public MenuPopupHelper(Context context, MenuBuilder menu,
                           View anchorView, boolean enforceAnchorAlignment, int popupStyleAttr,
                           int popupStyleRes) {
        // START is resolved against the anchor's layout direction in showAtPoint, so in
        // right-to-left layouts it acts as RIGHT.
        mDropDownGravity = Gravity.START;

        mContext = context;
        mMenu = menu;
        mAnchorView = anchorView;
        mOverflowOnly = enforceAnchorAlignment;

        mPopupMaxWidth = popupStyleAttr;
    }

    /**
     * Shows the popup. When {@code useLastPosition} is set, the popup is placed at the given
     * offset relative to the anchor view.
     */
    public final void showAtPoint(int x, int y, boolean useLastPosition, boolean fromPointerEvent) {
        // Returns the cached popup if one exists, so modal and offset changes apply to that same
        // instance.
        MenuPopupBase popup = createPopup();
        popup.setModal(fromPointerEvent);
        if (useLastPosition) {
            // Only the horizontal part of the resolved gravity matters here. For RIGHT, x is moved
            // left by the anchor width so the offset is measured from the anchor's right edge.
            final int hgrav = Gravity.getAbsoluteGravity(mDropDownGravity,
                    mAnchorView.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (hgrav == Gravity.RIGHT) {
                x -= mAnchorView.getWidth();
            }

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);

            // The epicenter is a 48dp square centred on the offset point. At density 2.0, halfSize
            // is 48 and the square spans 96px.
            final float density = mContext.getResources().getDisplayMetrics().density;
            final int halfSize = (int) (density * 48.0F / 2.0F);

            popup.mEpicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }

    /**
     * False before the first createPopup and again after a dismissal has cleared mPopup.
     */
    public final boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * Clearing mPopup makes the next createPopup build a new popup with the current settings.
     */
    public void onDismiss() {
        mPopup = null;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /**
     * @return the popup, initializing it if necessary.
     */
    public final MenuPopupBase createPopup() {
        if (mPopup == null) {
            // getRealSize reports the full display size, including areas taken by system
            // decorations.
            Display display = ((WindowManager) mContext.getSystemService("window")).getDefaultDisplay();
            Point displaySize = new Point();
            display.getRealSize(displaySize);

            MenuPopupBase popup;
            // Cascading menus are only used when the smallest screen side is wide enough.
            if (Math.min(displaySize.x, displaySize.y)
                    >= mContext.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                // The cascading popup gets no menu in its constructor. setMenu below supplies it
                // to both kinds.
                popup = new CascadingMenuPopup(mContext, mAnchorView, mPopupMaxWidth, mOverflowOnly);
            } else {
                popup = new StandardMenuPopup(mContext, mMenu, mAnchorView, mPopupMaxWidth, mOverflowOnly);
            }
            // Every setting is copied into the popup only once, at creation. Later changes to
            // these fields do not reach a popup that already exists.
            popup.setMenu(mMenu);
            popup.setOnDismissListener(mInternalOnDismissListener);
            popup.setAnchorView(mAnchorView);
            popup.setCallback(mCallback);
            popup.setForceShowIcon(mForceShowIcon);
            popup.setGravity(mDropDownGravity);
            mPopup = popup;
        }
        return mPopup;
    }
}
