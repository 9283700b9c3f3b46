/*
 * Gives typed references to the tab strip and pager of the fragment_scene_tab layout. inflate
 * builds the tree and passes its root to bind, which finds both views by ID and throws, naming the
 * ID, if either is absent.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentSceneTabBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout propTabLayout;

  @NonNull
  public final ViewPager2 propViewPager2;

  private FragmentSceneTabBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout propTabLayout, @NonNull ViewPager2 propViewPager2) {
    this.rootView = rootView;
    this.propTabLayout = propTabLayout;
    this.propViewPager2 = propViewPager2;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static FragmentSceneTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the returned view the layout's own root for bind; when attaching is
   * asked for, addView does it and needs a non-null parent.
   */
  @NonNull
  public static FragmentSceneTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scene_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * prop_tab_layout is checked before prop_view_pager2, so if both are absent the exception names
   * prop_tab_layout.
   */
  @NonNull
  public static FragmentSceneTabBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
      id = R.id.prop_tab_layout;
      TabLayout propTabLayout = (TabLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (propTabLayout == null) {
        break missingId;
      }

      id = R.id.prop_view_pager2;
      ViewPager2 propViewPager2 = (ViewPager2) ResourceUtils.findViewInGroup(rootView, id);
      if (propViewPager2 == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new FragmentSceneTabBinding((FrameLayout) rootView, propTabLayout, propViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
