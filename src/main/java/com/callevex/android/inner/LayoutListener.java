/*
 * Runs one of several global-layout reactions, chosen by kind, against a target cast to the type
 * that kind expects. A kind paired with the wrong target type fails with ClassCastException. Kinds
 * 0, 3 and 4, and every kind above 5, unregister the listener after one pass. Kinds 1, 2 and 5
 * stay registered, and on each layout pass they either re-show their popup windows or dismiss
 * them. Kind 4 also measures highlighted views and hands the results to a guide overlay.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alnedex.android.page.videodetail.VideoPlayDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Holds the object acted on. Its runtime type must match what the switch case for kind casts
     * it to.
     */
    public final Object target;
    /**
     * Selects the switch branch. Values 6 and above all fall into the default branch.
     */
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: {
                SpinnerView autoComplete = (SpinnerView) target;
                // The popup is shown only if it is not already showing, so repeated layout passes
                // before removal do not re-open it.
                if (!autoComplete.getInternalPopup().isShowing()) {
                    autoComplete.popup.showPopup(autoComplete.getTextDirection(), autoComplete.getTextAlignment());
                }
                // Unregistering after the first pass makes this a one-time reaction. The observer
                // may be null, so it is checked before removal.
                ViewTreeObserver vto = autoComplete.getViewTreeObserver();
                if (vto != null) {
                    vto.removeOnGlobalLayoutListener(this);
                }
                break; // from switch
            }
            case 1: {
                SpinnerDropdown popupWindow = (SpinnerDropdown) target;
                final View frontAnchor = popupWindow.anchorView;
                popupWindow.getClass();
                // getGlobalVisibleRect also writes the anchor's visible area into visibleRect
                // before the dropdown is resized and shown again.
                if (frontAnchor.isAttachedToWindow()
                        && frontAnchor.getGlobalVisibleRect(popupWindow.visibleRect)) {
                    popupWindow.computeContentWidth();
                    popupWindow.show();
                } else {
                    // The anchor is detached or no longer visible, so the dropdown is dismissed.
                    popupWindow.dismiss();
                }
                break; // from switch
            }
            case 2: {
                lq0 standardMenuPopup = (lq0) target;
                ArrayList arrayList = standardMenuPopup.h;
                // Re-showing happens only when a() returns true, h is not empty and the first
                // entry's window is not modal. In any other case nothing is done.
                if (standardMenuPopup.a() && (arrayList.size() > 0) && !((ShownMenu) arrayList.get(0)).window.modal) {
                    View anchor = standardMenuPopup.o;
                    if ((anchor != null) && anchor.isShown()) {
                        // Every window in h is shown again, so all stacked entries follow the new
                        // layout.
                        for (ShownMenu shownMenu : (ArrayList<ShownMenu>) arrayList) {
                            shownMenu.window.show();
                        }
                    } else {
                        standardMenuPopup.dismiss();
                    }
                }
                break; // from switch
            }
            case 3: {
                OverlayViewHolder overlay = (OverlayViewHolder) target;
                View v = overlay.view;
                // checkNotNull throws if view is null. Removal comes first, so the view is made
                // visible only once; 0 is View.VISIBLE.
                Intrinsics.checkNotNull(v);
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View v2 = overlay.view;
                Intrinsics.checkNotNull(v2);
                v2.setVisibility(0);
                break; // from switch
            }
            case 4: {
                GuideController provider = (GuideController) target;
                View decorView = provider.rootView;
                // Each lateinit-style field read below throws UninitializedPropertyAccessException
                // when unset. The throw null that follows it is never reached.
                if (decorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                // The listener is removed before any measuring, so this setup runs once per
                // registration.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ArrayList lightViews = provider.lightViews;
                if (lightViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lightViews");
                    throw null;
                }
                Iterator iterator = lightViews.iterator();
                while (iterator.hasNext()) {
                    View lightView = (View) iterator.next();
                    ArrayList arrayList = provider.viewInfos;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewInfos");
                        throw null;
                    }
                    // Screen coordinates of the view go into iArr: x at index 0 and y at index 1.
                    int[] iArr = new int[2];
                    lightView.getLocationOnScreen(iArr);
                    Bounds3 bounds3 = new Bounds3();
                    bounds3.left = 0.0f;
                    bounds3.top = 0.0f;
                    bounds3.right = 0.0f;
                    bounds3.bottom = 0.0f;
                    // In each Bounds3, left and top hold the box width and height, and right and
                    // bottom hold its screen x and y. Ordinal 1 makes a square of side max(w+2p,
                    // h+2p). For example, take a 100x40 view at (50,200) with padding 10. The side
                    // is 120, x is 40, and y is 190-(60-20-10)=160, using integer division.
                    int i = provider.shape.ordinal();
                    if (i == 1) {
                        int max = Math.max(lightView.getWidth() + (provider.padding * 2), lightView.getHeight() + (provider.padding * 2));
                        bounds3.left = max;
                        bounds3.top = max;
                        bounds3.right = iArr[0] - provider.padding;
                        bounds3.bottom = (iArr[1] - provider.padding) - ((max / 2) - (lightView.getHeight() / 2) - provider.padding);
                    } else {
                        // For ordinals 0 and 2 the box is the view grown by padding on each side.
                        // The same view gives 120x60 at (40,190). Any other ordinal throws
                        // IllegalBranchException.
                        if (i != 0 && i != 2) {
                            throw new IllegalBranchException(0);
                        }
                        bounds3.right = iArr[0] - provider.padding;
                        bounds3.bottom = iArr[1] - provider.padding;
                        bounds3.left = lightView.getWidth() + (provider.padding * 2);
                        bounds3.top = lightView.getHeight() + (provider.padding * 2);
                    }
                    // Entries are appended in lightViews order, and that order is what the later
                    // index-based pairing relies on.
                    arrayList.add(bounds3);
                }
                GuideOverlayView guideView = provider.guideView;
                if (guideView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("guideView");
                    throw null;
                }
                ArrayList arrayList2 = provider.viewInfos;
                if (arrayList2 != null) {
                    guideView.setViewInfos(arrayList2);
                    GuideOverlayView guideView2 = provider.guideView;
                    if (guideView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("guideView");
                        throw null;
                    }
                    guideView2.infosReady = true;
                    ArrayList layoutStyles = provider.layoutStyles;
                    if (layoutStyles == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutStyles");
                        throw null;
                    }
                    int size = layoutStyles.size();
                    // layoutStyles entry i is attached with viewInfos entry i. viewInfos must
                    // therefore hold at least as many entries as layoutStyles, or get throws
                    // IndexOutOfBoundsException.
                    for (int i2 = 0; i2 < size; i2++) {
                        ArrayList currentStyles = provider.layoutStyles;
                        if (currentStyles == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutStyles");
                            throw null;
                        }
                        OverlayViewHolder overlayViewHolder = (OverlayViewHolder) currentStyles.get(i2);
                        ArrayList arrayList3 = provider.viewInfos;
                        if (arrayList3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewInfos");
                            throw null;
                        }
                        Bounds3 bounds32 = (Bounds3) arrayList3.get(i2);
                        GuideOverlayView guideView3 = provider.guideView;
                        if (guideView3 != null) {
                            overlayViewHolder.attach(bounds32, guideView3, new DispatchingAction(provider, 29));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("guideView");
                            throw null;
                        }
                    }
                    // The overlay is added last, after its infos are set and the holders are
                    // attached. It fills rootView with MATCH_PARENT (-1) in both directions.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    ViewGroup viewGroup = provider.rootView;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    GuideOverlayView guideView4 = provider.guideView;
                    if (guideView4 != null) {
                        viewGroup.addView(guideView4, layoutParams);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("guideView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewInfos");
                    throw null;
                }
                break; // from switch
            }
            case 5: {
                v37 cascadingMenuPopup = (v37) target;
                PopupListWindow popupList = cascadingMenuPopup.h;
                // Nothing happens unless a() returns true and the popup is not modal. In that case
                // a missing or hidden m dismisses the menu, and otherwise the list is shown again.
                if (cascadingMenuPopup.a() && !popupList.modal) {
                    View view2 = cascadingMenuPopup.m;
                    if ((view2 == null) || !view2.isShown()) {
                        cascadingMenuPopup.dismiss();
                    } else {
                        popupList.show();
                    }
                }
                break; // from switch
            }
            default: {
                // The only work here is unregistering. The removal takes effect only if the
                // listener was added to the decor view's own observer.
                VideoPlayDetailActivity owner = ((VideoPlayDetailActivity) (((TypedHolder) target).owner));
                owner.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break; // from switch
            }
        }
    }
}
