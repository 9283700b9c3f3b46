/*
 * Inflates the fragment_action_good layout and keeps typed references to its LinearLayout root, a
 * TabLayout and a StaticViewPager. Both inflate overloads end in bind, which looks up
 * content_tab_layout and then good_content_view_pager. It returns an instance only when both are
 * found and otherwise throws with the name of the missing one.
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

public final class FragmentActionGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout contentTabLayout;

  @NonNull
  public final StaticViewPager goodContentViewPager;

  /**
   * Only bind constructs this class, after confirming both children exist.
   */
  private FragmentActionGoodBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout contentTabLayout, @NonNull StaticViewPager goodContentViewPager) {
    this.rootView = rootView;
    this.contentTabLayout = contentTabLayout;
    this.goodContentViewPager = goodContentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but without attaching gives the root matching layout params; addView
   * then attaches it and fails on a null parent if attachToParent is true.
   */
  @NonNull
  public static FragmentActionGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_action_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break reports the view that was absent. If the tab
    // layout is missing, the pager is never searched and content_tab_layout is named.
    missingId: {
      id = R.id.content_tab_layout;
      TabLayout contentTabLayout = rootView.findViewById(id);
      if (contentTabLayout == null) {
        break missingId;
      }

      id = R.id.good_content_view_pager;
      StaticViewPager goodContentViewPager = rootView.findViewById(id);
      if (goodContentViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentActionGoodBinding((LinearLayout) rootView, contentTabLayout,
          goodContentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
