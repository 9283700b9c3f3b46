/*
 * Inflates the fragment_bg_action layout and keeps typed references to its LinearLayout root, a
 * TabLayout and a StaticViewPager. Both inflate overloads end in bind. bind looks up tab_layout
 * before view_pager, and returns an instance only when both exist or throws with the first missing
 * id.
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

public final class FragmentBgActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StaticViewPager viewPager;

  /**
   * Reached only through bind, which guarantees both children are non-null.
   */
  private FragmentBgActionBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull StaticViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent with attachToRoot false so the root receives layout params for
   * that parent; addView then attaches it and requires parent to be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentBgActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bg_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgActionBinding bind(@NonNull View rootView) {
    int id;
    // The id recorded just before a failed lookup is the one reported. If tab_layout is present
    // but view_pager is not, the message names view_pager.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      StaticViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new FragmentBgActionBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
