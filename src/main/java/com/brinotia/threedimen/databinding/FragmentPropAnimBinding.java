/*
 * Gives typed references to the eight views of the fragment_prop_anim layout. The inflate
 * overloads build the tree and pass its root to bind. bind resolves each view by ID in
 * alphabetical order of ID name and then calls the private constructor. A missing view stops bind
 * with an exception naming the first absent ID, so a binding always holds every field. The fields
 * are final and keep pointing at the same inflated tree.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentPropAnimBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout speedLl;

  @NonNull
  public final TextView strengthProgressTv;

  @NonNull
  public final SeekBar strengthSeekBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller and has null-checked every argument.
   */
  private FragmentPropAnimBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIv,
      @NonNull ImageView closeIv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout speedLl, @NonNull TextView strengthProgressTv,
      @NonNull SeekBar strengthSeekBar, @NonNull TabLayout tabLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.speedLl = speedLl;
    this.strengthProgressTv = strengthProgressTv;
    this.strengthSeekBar = strengthSeekBar;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller adds the returned root to a container.
   */
  @NonNull
  public static FragmentPropAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflate so the returned view is the layout's own root, which bind needs. With
   * attachToParent true, the root is then added by hand, which requires a non-null parent.
   */
  @NonNull
  public static FragmentPropAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prop_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so a null result breaks out with id naming that
   * view. If check_iv and close_iv are found but recycler_view is not, the exception names
   * recycler_view and later views go unchecked.
   */
  @NonNull
  public static FragmentPropAnimBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
      // check_iv, close_iv and tab_layout are the same R.id constants that FragmentNewRolesBinding
      // uses, since an ID name maps to one integer across layouts; the view found depends on the
      // root passed in.
      id = R.id.check_iv;
      ImageView checkIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speed_ll;
      LinearLayout speedLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (speedLl == null) {
        break missingId;
      }

      id = R.id.strength_progress_tv;
      TextView strengthProgressTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (strengthProgressTv == null) {
        break missingId;
      }

      id = R.id.strength_seekBar;
      SeekBar strengthSeekBar = (SeekBar) ResourceUtils.findViewInGroup(rootView, id);
      if (strengthSeekBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The FrameLayout cast of rootView throws ClassCastException if the layout's top element is
      // of another type.
      return new FragmentPropAnimBinding((FrameLayout) rootView, checkIv, closeIv, recyclerView,
          speedLl, strengthProgressTv, strengthSeekBar, tabLayout, titleTv);
    }
    // Only reached by a break; getResourceName gives the readable name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
