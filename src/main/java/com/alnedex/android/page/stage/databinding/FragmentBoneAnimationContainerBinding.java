/*
 * Binds the animation container layout: a LinearLayout root holding a RecyclerView, a delete
 * ImageButton and a preview view typed as ImageView. Inflation always finishes in bind. bind
 * checks the three children in order and either builds the binding or throws, naming the first id
 * it could not find. The public fields give callers typed access without further lookups.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentBoneAnimationContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView boneActionRecyclerView;

  @NonNull
  public final ImageButton deleteActionBtn;

  @NonNull
  public final ImageView previewAllBtn;

  private FragmentBoneAnimationContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView boneActionRecyclerView, @NonNull ImageButton deleteActionBtn,
      @NonNull ImageView previewAllBtn) {
    this.rootView = rootView;
    this.boneActionRecyclerView = boneActionRecyclerView;
    this.deleteActionBtn = deleteActionBtn;
    this.previewAllBtn = previewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoneAnimationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoneAnimationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
    // params. The conditional addView keeps attaching optional.
    View root = inflater.inflate(R.layout.fragment_bone_animation_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoneAnimationContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Breaking out of this block on any null result skips the constructor and jumps to the error
    // path below.
    missingId: {
      id = R.id.bone_action_recycler_view;
      RecyclerView boneActionRecyclerView = rootView.findViewById(id);
      if (boneActionRecyclerView == null) {
        break missingId;
      }

      id = R.id.delete_action_btn;
      ImageButton deleteActionBtn = rootView.findViewById(id);
      if (deleteActionBtn == null) {
        break missingId;
      }

      id = R.id.preview_all_btn;
      // findViewById's result is assigned to ImageView, so a view under this id that is not an
      // ImageView throws ClassCastException instead of returning null. An ImageButton still
      // passes, because it extends ImageView.
      ImageView previewAllBtn = rootView.findViewById(id);
      if (previewAllBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new FragmentBoneAnimationContainerBinding((LinearLayout) rootView,
          boneActionRecyclerView, deleteActionBtn, previewAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
