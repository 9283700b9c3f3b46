/*
 * Binds the TabLayout and ViewPager2 of fragment_anim_tab under a FrameLayout root. bind checks
 * the tab layout first and the pager second; the first one missing stops binding with a
 * NullPointerException, so a returned instance always holds both. Nothing here links the tabs to
 * the pager; callers must do that on the returned fields.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_anim_tabBinding
 */
public final class FragmentAnimTabBinding {
  private final FrameLayout rootView;

  public final TabLayout animTabLayout;

  public final ViewPager2 animViewPager2;

  private FragmentAnimTabBinding(FrameLayout rootView,
      TabLayout animTabLayout, ViewPager2 animViewPager2) {
    this.rootView = rootView;
    this.animTabLayout = animTabLayout;
    this.animViewPager2 = animViewPager2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAnimTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAnimTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument overload arrives here with a null parent and no attaching, so root gets no
    // parent layout parameters.
    View root = inflater.inflate(R.layout.fragment_anim_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAnimTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.anim_tab_layout;
      TabLayout animTabLayout = (TabLayout) ResourceUtils.findChildViewById(rootView, id);
      if (animTabLayout == null) {
        break missingId;
      }

      // This is reached only after animTabLayout was found, so if both views are absent the error
      // names anim_tab_layout.
      id = R.id.anim_view_pager2;
      ViewPager2 animViewPager2 = (ViewPager2) ResourceUtils.findChildViewById(rootView, id);
      if (animViewPager2 == null) {
        break missingId;
      }

      return new FragmentAnimTabBinding((FrameLayout) rootView, animTabLayout, animViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
