/*
 * Inflates the fragment_audio_effect layout and keeps typed references to its LinearLayout root, a
 * TabLayout and a ViewPager2. Both inflate overloads delegate to bind. bind looks up
 * audio_effect_tab_layout and then audio_effect_view_pager2, and either returns an instance with
 * both set or throws naming the first id not found.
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

public final class FragmentAudioEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout audioEffectTabLayout;

  @NonNull
  public final ViewPager2 audioEffectViewPager2;

  /**
   * Only bind calls this, so neither child field can be null.
   */
  private FragmentAudioEffectBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout audioEffectTabLayout, @NonNull ViewPager2 audioEffectViewPager2) {
    this.rootView = rootView;
    this.audioEffectTabLayout = audioEffectTabLayout;
    this.audioEffectViewPager2 = audioEffectViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false in the inflater call so the parent only shapes the root's layout
   * params; addView attaches it afterwards and requires a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentAudioEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioEffectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the failing id for the message. A missing
    // audio_effect_tab_layout is reported without the pager being searched.
    missingId: {
      id = R.id.audio_effect_tab_layout;
      TabLayout audioEffectTabLayout = rootView.findViewById(id);
      if (audioEffectTabLayout == null) {
        break missingId;
      }

      id = R.id.audio_effect_view_pager2;
      ViewPager2 audioEffectViewPager2 = rootView.findViewById(id);
      if (audioEffectViewPager2 == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new FragmentAudioEffectBinding((LinearLayout) rootView, audioEffectTabLayout,
          audioEffectViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
