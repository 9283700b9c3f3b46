/*
 * Binds the fragment_camera_rotate_tab layout to typed fields: two ImageView, four TextView and
 * one ViewPager2 under a FrameLayout root. inflate builds the tree, optionally attaches it, and
 * passes the root to bind. bind resolves the seven ids in the order check, close, tab_1 to tab_4,
 * then tab_view_pager2, and builds the binding only when none is missing. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * Uses the same R.id.check, close and tab_1 to tab_3 constants as FragmentCameraMoveTabBinding,
 * plus tab_4 and a pager under the separate id tab_view_pager2.
 */
public final class FragmentCameraRotateTabBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final ViewPager2 tabViewPager2;

  /**
   * Only bind constructs this, after all seven views have been found.
   */
  private FragmentCameraRotateTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView check,
      @NonNull ImageView close, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull TextView tab4, @NonNull ViewPager2 tabViewPager2) {
    this.rootView = rootView;
    this.check = check;
    this.close = close;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tabViewPager2 = tabViewPager2;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is neither given parent layout params nor
   * attached.
   */
  @NonNull
  public static FragmentCameraRotateTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRotateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout
    // params. The following addView attaches it only when requested, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_camera_rotate_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRotateTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks on null, so after a break id is the failed one. The
    // pager is checked last, so a missing tab is reported before a missing pager.
    missingId: {
      id = R.id.check;
      ImageView check = ResourceUtils.findViewInGroup(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ResourceUtils.findViewInGroup(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tab_1;
      TextView tab1 = ResourceUtils.findViewInGroup(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = ResourceUtils.findViewInGroup(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      TextView tab3 = ResourceUtils.findViewInGroup(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      TextView tab4 = ResourceUtils.findViewInGroup(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab_view_pager2;
      ViewPager2 tabViewPager2 = ResourceUtils.findViewInGroup(rootView, id);
      if (tabViewPager2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root class throws ClassCastException at this
      // cast.
      return new FragmentCameraRotateTabBinding((FrameLayout) rootView, check, close, tab1, tab2,
          tab3, tab4, tabViewPager2);
    }
    // Resolves the failed id to its full name, for example ending in id/tab_view_pager2, and
    // throws it as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
