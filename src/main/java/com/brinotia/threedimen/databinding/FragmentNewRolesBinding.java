/*
 * Gives typed references to the views of the fragment_new_roles layout so other code never has to
 * look them up. Either inflate overload builds the view tree and passes its root to bind. bind
 * fetches nine views by ID and passes them, with the root, to the private constructor. A binding
 * exists only when every lookup succeeded; otherwise bind throws before any instance is made, and
 * the final fields never change afterwards.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentNewRolesBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView dialogSubmitIv;

  @NonNull
  public final TextView roleCateStatusTv;

  @NonNull
  public final EditText subtitleEditEt;

  @NonNull
  public final MaterialCardView subtitleEditMcv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so a binding can only come from bind, which has already confirmed that none of these
   * views is null.
   */
  private FragmentNewRolesBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIv,
      @NonNull ImageView closeIv, @NonNull ImageView dialogSubmitIv,
      @NonNull TextView roleCateStatusTv, @NonNull EditText subtitleEditEt,
      @NonNull MaterialCardView subtitleEditMcv, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabLl, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.closeIv = closeIv;
    this.dialogSubmitIv = dialogSubmitIv;
    this.roleCateStatusTv = roleCateStatusTv;
    this.subtitleEditEt = subtitleEditEt;
    this.subtitleEditMcv = subtitleEditMcv;
    this.tabLayout = tabLayout;
    this.tabLl = tabLl;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
   * and the caller must add it somewhere.
   */
  @NonNull
  public static FragmentNewRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false because LayoutInflater.inflate returns the parent,
   * not the new view, when it attaches. Adding the root by hand afterwards keeps root pointing at
   * the layout's own top view for bind. Passing true requires a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static FragmentNewRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_roles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each ID in id before its lookup, so a null result breaks out with id naming exactly the
   * absent view. Lookups run in alphabetical order of ID name and stop at the first gap: if
   * check_iv is found but close_iv is not, id is R.id.close_iv at the break.
   */
  @NonNull
  public static FragmentNewRolesBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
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

      id = R.id.dialog_submit_iv;
      ImageView dialogSubmitIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (dialogSubmitIv == null) {
        break missingId;
      }

      id = R.id.role_cate_status_tv;
      TextView roleCateStatusTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (roleCateStatusTv == null) {
        break missingId;
      }

      id = R.id.subtitle_edit_et;
      EditText subtitleEditEt = (EditText) ResourceUtils.findViewInGroup(rootView, id);
      if (subtitleEditEt == null) {
        break missingId;
      }

      id = R.id.subtitle_edit_mcv;
      MaterialCardView subtitleEditMcv = (MaterialCardView) ResourceUtils.findViewInGroup(rootView, id);
      if (subtitleEditMcv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) ResourceUtils.findViewInGroup(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new FragmentNewRolesBinding((FrameLayout) rootView, checkIv, closeIv, dialogSubmitIv,
          roleCateStatusTv, subtitleEditEt, subtitleEditMcv, tabLayout, tabLl, viewPager2);
    }
    // Reached only by a break; getResourceName turns the integer ID into a package:type/entry
    // string naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
