/*
 * Inflates fragment_sound_tab and binds its LinearLayout root, a TabLayout and a ViewPager2. Both
 * inflate overloads go through bind, which resolves audio_effect_tab_layout and then
 * audio_effect_view_pager2. It breaks out at the first null so the thrown NullPointerException
 * names that id, and a built binding therefore has no null field.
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

public final class FragmentSoundTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout audioEffectTabLayout;

  @NonNull
  public final ViewPager2 audioEffectViewPager2;

  private FragmentSoundTabBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSoundTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sound_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If both views are missing, only audio_effect_tab_layout appears in the message because it is
    // checked first.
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

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new FragmentSoundTabBinding((LinearLayout) rootView, audioEffectTabLayout,
          audioEffectViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
