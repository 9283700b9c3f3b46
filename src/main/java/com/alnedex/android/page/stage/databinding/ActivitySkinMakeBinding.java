/*
 * Binds the views of the activity_skin_make layout to final fields. That layout has a LinearLayout
 * root holding a back button, a BoneElementView, a done label, a ViewPager, a TabLayout and a
 * status bar placeholder. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up each id in order and throws on the first one missing, so a returned binding has every
 * field set.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.widget.BoneElementView;

public final class ActivitySkinMakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final BoneElementView boneElementView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final ViewPager skinListViewPager;

  @NonNull
  public final TabLayout skinTypeTabLayout;

  @NonNull
  public final View statusBarPlaceHolder;

  private ActivitySkinMakeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull BoneElementView boneElementView, @NonNull TextView doneTv,
      @NonNull ViewPager skinListViewPager, @NonNull TabLayout skinTypeTabLayout,
      @NonNull View statusBarPlaceHolder) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.boneElementView = boneElementView;
    this.doneTv = doneTv;
    this.skinListViewPager = skinListViewPager;
    this.skinTypeTabLayout = skinTypeTabLayout;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout parameters, and attaching is done separately, so the
    // inflated root rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.activity_skin_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinMakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null leaves the block with id naming that view. For example,
    // the id is R.id.done_tv if only that view is absent.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bone_element_view;
      BoneElementView boneElementView = rootView.findViewById(id);
      if (boneElementView == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.skin_list_view_pager;
      ViewPager skinListViewPager = rootView.findViewById(id);
      if (skinListViewPager == null) {
        break missingId;
      }

      id = R.id.skin_type_tab_layout;
      TabLayout skinTypeTabLayout = rootView.findViewById(id);
      if (skinTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      // Typed as a plain View, so this lookup accepts any view class that carries the id.
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root class fails this cast after all
      // lookups succeed.
      return new ActivitySkinMakeBinding((LinearLayout) rootView, backBtn, boneElementView, doneTv,
          skinListViewPager, skinTypeTabLayout, statusBarPlaceHolder);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
