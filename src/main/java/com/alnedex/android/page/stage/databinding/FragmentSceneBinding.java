/*
 * Inflates fragment_scene and binds its LinearLayout root with a TabLayout and a StaticViewPager.
 * The inflate overloads defer to bind, which looks up scene_tab_layout and then scene_view_pager.
 * It throws a NullPointerException carrying the resource name of whichever is missing first, and
 * builds the instance only when both exist.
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

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout sceneTabLayout;

  @NonNull
  public final StaticViewPager sceneViewPager;

  private FragmentSceneBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout sceneTabLayout, @NonNull StaticViewPager sceneViewPager) {
    this.rootView = rootView;
    this.sceneTabLayout = sceneTabLayout;
    this.sceneViewPager = sceneViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its layout params are not derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.scene_tab_layout;
      TabLayout sceneTabLayout = rootView.findViewById(id);
      if (sceneTabLayout == null) {
        break missingId;
      }

      id = R.id.scene_view_pager;
      // The found view is assigned to a StaticViewPager, so a view with this id of another type
      // throws ClassCastException rather than breaking out.
      StaticViewPager sceneViewPager = rootView.findViewById(id);
      if (sceneViewPager == null) {
        break missingId;
      }

      return new FragmentSceneBinding((LinearLayout) rootView, sceneTabLayout, sceneViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
