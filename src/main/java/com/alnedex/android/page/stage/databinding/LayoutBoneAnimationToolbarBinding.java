/*
 * Gives typed access to the layout_bone_animation_toolbar layout: a CardView root holding an image
 * button, two buttons, a recycler view and two checked text views. The inflate methods hand the
 * new view to bind, which looks up all six children by ID in a fixed order and throws as soon as
 * one is missing. A built instance therefore always holds six non-null references that never
 * change.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutBoneAnimationToolbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Fields are declared alphabetically by name, and bind looks them up in the same order.
   */
  @NonNull
  public final ImageButton addFrameBtn;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final RecyclerView frameListRecyclerView;

  @NonNull
  public final CheckedTextView oppositeCtv;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final CheckedTextView reverseCtv;

  /**
   * Arguments are positional, and the two Button and two CheckedTextView parameters share a type,
   * so swapping them compiles but connects the wrong views; bind passes them in declaration order.
   */
  private LayoutBoneAnimationToolbarBinding(@NonNull CardView rootView,
      @NonNull ImageButton addFrameBtn, @NonNull Button doneBtn,
      @NonNull RecyclerView frameListRecyclerView, @NonNull CheckedTextView oppositeCtv,
      @NonNull Button playBtn, @NonNull CheckedTextView reverseCtv) {
    this.rootView = rootView;
    this.addFrameBtn = addFrameBtn;
    this.doneBtn = doneBtn;
    this.frameListRecyclerView = frameListRecyclerView;
    this.oppositeCtv = oppositeCtv;
    this.playBtn = playBtn;
    this.reverseCtv = reverseCtv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoneAnimationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoneAnimationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bone_animation_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoneAnimationToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the exception names the first view that is missing. For
    // example, if done_btn and play_btn are both absent, done_btn is reported, because it is
    // checked second and play_btn fifth.
    missingId: {
      id = R.id.add_frame_btn;
      ImageButton addFrameBtn = rootView.findViewById(id);
      if (addFrameBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.frame_list_recycler_view;
      RecyclerView frameListRecyclerView = rootView.findViewById(id);
      if (frameListRecyclerView == null) {
        break missingId;
      }

      id = R.id.opposite_ctv;
      CheckedTextView oppositeCtv = rootView.findViewById(id);
      if (oppositeCtv == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.reverse_ctv;
      CheckedTextView reverseCtv = rootView.findViewById(id);
      if (reverseCtv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws a ClassCastException if the
      // root is not a CardView.
      return new LayoutBoneAnimationToolbarBinding((CardView) rootView, addFrameBtn, doneBtn,
          frameListRecyclerView, oppositeCtv, playBtn, reverseCtv);
    }
    // Resolves the saved ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
