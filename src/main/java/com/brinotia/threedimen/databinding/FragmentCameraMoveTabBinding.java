/*
 * Binds the fragment_camera_move_tab layout to typed fields: two ImageView, one ViewPager2 and
 * three TextView children under a FrameLayout root. The inflate overloads funnel into bind. bind
 * resolves the six ids in the order check, close, move_view_pager2, tab_1, tab_2, tab_3 and
 * returns a binding only when all are present, throwing NullPointerException otherwise.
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

public final class FragmentCameraMoveTabBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView close;

  /**
   * Typed as androidx ViewPager2, so the layout must declare that class under move_view_pager2, or
   * the lookup result will not fit this type.
   */
  @NonNull
  public final ViewPager2 moveViewPager2;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  private FragmentCameraMoveTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView check,
      @NonNull ImageView close, @NonNull ViewPager2 moveViewPager2, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3) {
    this.rootView = rootView;
    this.check = check;
    this.close = close;
    this.moveViewPager2 = moveViewPager2;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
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
   * Delegates with a null parent and attachToParent false, so the caller attaches the root.
   */
  @NonNull
  public static FragmentCameraMoveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraMoveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from parent.
    // The explicit addView below then honours the caller's flag, and it requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_camera_move_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMoveTabBinding bind(@NonNull View rootView) {
    int id;
    // The ids check, close, tab_1, tab_2 and tab_3 are the same R.id constants that
    // FragmentCameraRotateTabBinding looks up, so renaming one in a layout affects both bindings.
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

      id = R.id.move_view_pager2;
      ViewPager2 moveViewPager2 = ResourceUtils.findViewInGroup(rootView, id);
      if (moveViewPager2 == null) {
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

      // The root view must be a FrameLayout. A different root class throws ClassCastException at
      // this cast.
      return new FragmentCameraMoveTabBinding((FrameLayout) rootView, check, close, moveViewPager2,
          tab1, tab2, tab3);
    }
    // Converts the failing numeric id into its package:id/entry name for the exception text, for
    // example one ending in id/tab_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
