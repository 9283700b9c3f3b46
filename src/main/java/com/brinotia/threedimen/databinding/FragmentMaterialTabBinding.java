/*
 * Binds the fragment_material_tab layout, with its FrameLayout root, to a LinearLayout, a Material
 * TabLayout and a ViewPager2. inflate creates the tree and hands it to bind. bind looks the three
 * children up in a fixed order and either returns the binding or throws, naming the first missing
 * id. The fields are final, so the binding never changes once built.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentMaterialTabBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that class; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout morePropBtn;

  @NonNull
  public final TabLayout propTabLayout;

  @NonNull
  public final ViewPager2 propViewPager2;

  private FragmentMaterialTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout morePropBtn, @NonNull TabLayout propTabLayout,
      @NonNull ViewPager2 propViewPager2) {
    this.rootView = rootView;
    this.morePropBtn = morePropBtn;
    this.propTabLayout = propTabLayout;
    this.propViewPager2 = propViewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params; it is
    // added to the parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialTabBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is set before each lookup so a break carries the failing id out of the block. For
    // example, with more_prop_btn present but prop_tab_layout absent, the message names
    // prop_tab_layout and prop_view_pager2 is never searched.
    missingId: {
      id = R.id.more_prop_btn;
      LinearLayout morePropBtn = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (morePropBtn == null) {
        break missingId;
      }

      id = R.id.prop_tab_layout;
      TabLayout propTabLayout = (TabLayout) ResourceUtils.findChildViewById(rootView, id);
      if (propTabLayout == null) {
        break missingId;
      }

      id = R.id.prop_view_pager2;
      ViewPager2 propViewPager2 = (ViewPager2) ResourceUtils.findChildViewById(rootView, id);
      if (propViewPager2 == null) {
        break missingId;
      }

      // Reached only with all three children found; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new FragmentMaterialTabBinding((FrameLayout) rootView, morePropBtn, propTabLayout,
          propViewPager2);
    }
    // Reached only via a break; translates the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
