/*
 * Inflates the fragment_action_bone layout and keeps typed references to its LinearLayout root, a
 * TabLayout and a StaticViewPager. The inflate overloads both delegate to bind, which finds the
 * tab layout first and the pager second. It returns an instance only when both are present and
 * otherwise throws with the missing id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.alnedex.android.basics.ui.widget.viewpager.StaticViewPager;
import com.alnedex.android.page.stage.R;

public final class FragmentActionBoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout contentTabLayout;

  @NonNull
  public final StaticViewPager contentViewPager;

  /**
   * Reached only from bind, so both child fields are guaranteed non-null.
   */
  private FragmentActionBoneBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout contentTabLayout, @NonNull StaticViewPager contentViewPager) {
    this.rootView = rootView;
    this.contentTabLayout = contentTabLayout;
    this.contentViewPager = contentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionBoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens separately through
   * addView, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static FragmentActionBoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_action_bone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionBoneBinding bind(@NonNull View rootView) {
    int id;
    // The last id assigned before a break is the one reported. With content_tab_layout present and
    // content_view_pager missing, the message names content_view_pager.
    missingId: {
      id = R.id.content_tab_layout;
      TabLayout contentTabLayout = rootView.findViewById(id);
      if (contentTabLayout == null) {
        break missingId;
      }

      id = R.id.content_view_pager;
      StaticViewPager contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root passed to bind is some other
      // view type.
      return new FragmentActionBoneBinding((LinearLayout) rootView, contentTabLayout,
          contentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
