/*
 * Binds the TabLayout and ViewPager2 of fragment_bgm_tool beneath a LinearLayout root. bind
 * resolves the tab layout, then the pager, and constructs the binding only when both are present.
 * Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_bgm_toolBinding
 */
public final class FragmentBgmToolBinding {
  private final LinearLayout rootView;

  public final TabLayout audioEffectTabLayout;

  public final ViewPager2 audioEffectViewPager2;

  private FragmentBgmToolBinding(LinearLayout rootView,
      TabLayout audioEffectTabLayout, ViewPager2 audioEffectViewPager2) {
    this.rootView = rootView;
    this.audioEffectTabLayout = audioEffectTabLayout;
    this.audioEffectViewPager2 = audioEffectViewPager2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * This returns a detached root, and since parent is null the inflater gives it no parent layout
   * parameters.
   */
  public static FragmentBgmToolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBgmToolBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bgm_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBgmToolBinding bind(View rootView) {
    int id;
    // Both lookups share this block's single exit, and the statement after it runs only when one
    // of them came back null.
    missingId: {
      id = R.id.audio_effect_tab_layout;
      TabLayout audioEffectTabLayout = (TabLayout) ResourceUtils.findChildViewById(rootView, id);
      if (audioEffectTabLayout == null) {
        break missingId;
      }

      id = R.id.audio_effect_view_pager2;
      ViewPager2 audioEffectViewPager2 = (ViewPager2) ResourceUtils.findChildViewById(rootView, id);
      if (audioEffectViewPager2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new FragmentBgmToolBinding((LinearLayout) rootView, audioEffectTabLayout,
          audioEffectViewPager2);
    }
    // With only the pager missing, id is R.id.audio_effect_view_pager2 and the message ends in
    // id/audio_effect_view_pager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
