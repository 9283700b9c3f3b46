/*
 * Wraps the action-template toolbar layout, which has a LinearLayout root and exposes a single
 * RecyclerView. Either inflate method creates the view tree and passes it to bind. bind resolves
 * the one required child and throws NullPointerException naming the id if it is absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentBoneAnimationActionTemplateToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView boneActionRecyclerView;

  private FragmentBoneAnimationActionTemplateToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView boneActionRecyclerView) {
    this.rootView = rootView;
    this.boneActionRecyclerView = boneActionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoneAnimationActionTemplateToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoneAnimationActionTemplateToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the attach decision rests on attachToParent alone.
    // Passing the parent still lets the inflater derive matching layout params.
    View root = inflater.inflate(R.layout.fragment_bone_animation_action_template_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoneAnimationActionTemplateToolbarBinding bind(@NonNull View rootView) {
    // With only one required view, the check is done inline. No labelled block is needed to track
    // which id failed.
    int id = R.id.bone_action_recycler_view;
    RecyclerView boneActionRecyclerView = rootView.findViewById(id);
    if (boneActionRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new FragmentBoneAnimationActionTemplateToolbarBinding((LinearLayout) rootView,
        boneActionRecyclerView);
  }
}
