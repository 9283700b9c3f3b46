/*
 * Binds the frame-edit layout variant used inside the edit activity. It exposes the same three
 * views under the same ids and types as the plain frame-edit binding, but inflates a different
 * layout resource. Inflation routes through bind, which resolves the recycler view, then the
 * delete button, then the play button. It returns a binding only when all three are present. Views
 * are captured once, and the fields cannot be reassigned afterwards.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentBoneActionFrameEditInEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView boneFrameRecyclerView;

  @NonNull
  public final ImageButton deleteActionFrameBtn;

  @NonNull
  public final ImageButton playActionFrameBtn;

  private FragmentBoneActionFrameEditInEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView boneFrameRecyclerView, @NonNull ImageButton deleteActionFrameBtn,
      @NonNull ImageButton playActionFrameBtn) {
    this.rootView = rootView;
    this.boneFrameRecyclerView = boneFrameRecyclerView;
    this.deleteActionFrameBtn = deleteActionFrameBtn;
    this.playActionFrameBtn = playActionFrameBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoneActionFrameEditInEditActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoneActionFrameEditInEditActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params sized for that
    // parent. The optional addView then attaches it exactly once. The single-argument overload
    // passes a null parent, so its result has no parent-derived params.
    View root = inflater.inflate(R.layout.fragment_bone_action_frame_edit_in_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoneActionFrameEditInEditActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The lookup order fixes which id is reported when several views are absent: the first missing
    // one in this sequence wins.
    missingId: {
      id = R.id.bone_frame_recycler_view;
      RecyclerView boneFrameRecyclerView = rootView.findViewById(id);
      if (boneFrameRecyclerView == null) {
        break missingId;
      }

      id = R.id.delete_action_frame_btn;
      ImageButton deleteActionFrameBtn = rootView.findViewById(id);
      if (deleteActionFrameBtn == null) {
        break missingId;
      }

      id = R.id.play_action_frame_btn;
      ImageButton playActionFrameBtn = rootView.findViewById(id);
      if (playActionFrameBtn == null) {
        break missingId;
      }

      return new FragmentBoneActionFrameEditInEditActivityBinding((LinearLayout) rootView,
          boneFrameRecyclerView, deleteActionFrameBtn, playActionFrameBtn);
    }
    // Suppose the recycler view and delete button resolve but the play button does not. Then id
    // still holds R.id.play_action_frame_btn when the block is left, and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
