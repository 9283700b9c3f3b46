/*
 * Inflates the fragment_operate layout and keeps typed references to its LinearLayout root, a
 * TabLayout and a ViewPager2. Both inflate overloads end in bind, which finds each child by id and
 * throws an exception naming the first missing one, so a built instance holds no null view.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alnedex.android.page.stage.R;

public final class FragmentOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout toolsTabLayout;

  @NonNull
  public final ViewPager2 toolsViewPager2;

  private FragmentOperateBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout toolsTabLayout, @NonNull ViewPager2 toolsViewPager2) {
    this.rootView = rootView;
    this.toolsTabLayout = toolsTabLayout;
    this.toolsViewPager2 = toolsViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. A given parent only lends layout params, and
    // addView does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checks run tab layout first and pager second, so with both absent the message names
    // tools_tab_layout.
    missingId: {
      id = R.id.tools_tab_layout;
      TabLayout toolsTabLayout = rootView.findViewById(id);
      if (toolsTabLayout == null) {
        break missingId;
      }

      id = R.id.tools_view_pager2;
      ViewPager2 toolsViewPager2 = rootView.findViewById(id);
      if (toolsViewPager2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentOperateBinding((LinearLayout) rootView, toolsTabLayout, toolsViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
