/*
 * Inflates fragment_pieces_scene_type_list and binds its FrameLayout root, a TabLayout and a
 * ViewPager from the androidx.viewpager widget. Each inflate overload reaches bind, which resolves
 * the two children by id and throws naming the first one not found, so a built binding has all
 * three references set.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnedex.android.page.stage.R;

public final class FragmentPiecesSceneTypeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout contentTabLayout;

  @NonNull
  public final ViewPager contentViewPager;

  private FragmentPiecesSceneTypeListBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout contentTabLayout, @NonNull ViewPager contentViewPager) {
    this.rootView = rootView;
    this.contentTabLayout = contentTabLayout;
    this.contentViewPager = contentViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPiecesSceneTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPiecesSceneTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attachment happens
    // through addView, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_pieces_scene_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPiecesSceneTypeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order matters for the message: a missing tab layout is reported even when the pager is
    // missing too.
    missingId: {
      id = R.id.content_tab_layout;
      TabLayout contentTabLayout = rootView.findViewById(id);
      if (contentTabLayout == null) {
        break missingId;
      }

      id = R.id.content_view_pager;
      ViewPager contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes the layout root type, and any other root throws
      // ClassCastException.
      return new FragmentPiecesSceneTypeListBinding((FrameLayout) rootView, contentTabLayout,
          contentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
