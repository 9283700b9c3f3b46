/*
 * Holds the ten required child views of the bone preview layout under a LinearLayout root: two
 * RecyclerViews, a BoardSurfaceView, three LinearLayout sections, two TextViews, a back button and
 * a placeholder view. Either inflate overload leads into bind, which resolves every view by ID in
 * a fixed order. bind returns a new holder only when all ten exist. A missing view aborts binding
 * with a NullPointerException naming the first unresolved ID, so bind never returns a partly
 * filled instance.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView;

public final class ActivityBonePreviewBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. getRoot narrows the ViewBinding return
   * type to LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionRecyclerView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * The field is typed as BoardSurfaceView, so the view under board_surface_view must be that
   * class or a subclass. A different widget there would fail with ClassCastException at the
   * assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final BoardSurfaceView boardSurfaceView;

  @NonNull
  public final TextView boneNameTv;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final LinearLayout ownedLayout;

  @NonNull
  public final TextView priceValueLabel;

  @NonNull
  public final RecyclerView skinRecyclerView;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final LinearLayout useItLayout;

  private ActivityBonePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionRecyclerView, @NonNull ImageButton backBtn,
      @NonNull BoardSurfaceView boardSurfaceView, @NonNull TextView boneNameTv,
      @NonNull LinearLayout buyLayout, @NonNull LinearLayout ownedLayout,
      @NonNull TextView priceValueLabel, @NonNull RecyclerView skinRecyclerView,
      @NonNull View statusBarPlaceHolder, @NonNull LinearLayout useItLayout) {
    this.rootView = rootView;
    this.actionRecyclerView = actionRecyclerView;
    this.backBtn = backBtn;
    this.boardSurfaceView = boardSurfaceView;
    this.boneNameTv = boneNameTv;
    this.buyLayout = buyLayout;
    this.ownedLayout = ownedLayout;
    this.priceValueLabel = priceValueLabel;
    this.skinRecyclerView = skinRecyclerView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.useItLayout = useItLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding happens just below, so a
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_bone_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed, and the first null ends the block. For example, if the
    // first eight views exist but status_bar_place_holder does not, id is left at that ninth ID
    // and use_it_layout is never searched.
    missingId: {
      id = R.id.action_recycler_view;
      RecyclerView actionRecyclerView = rootView.findViewById(id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.board_surface_view;
      BoardSurfaceView boardSurfaceView = rootView.findViewById(id);
      if (boardSurfaceView == null) {
        break missingId;
      }

      id = R.id.bone_name_tv;
      TextView boneNameTv = rootView.findViewById(id);
      if (boneNameTv == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      LinearLayout buyLayout = rootView.findViewById(id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.owned_layout;
      LinearLayout ownedLayout = rootView.findViewById(id);
      if (ownedLayout == null) {
        break missingId;
      }

      id = R.id.price_value_label;
      TextView priceValueLabel = rootView.findViewById(id);
      if (priceValueLabel == null) {
        break missingId;
      }

      id = R.id.skin_recycler_view;
      RecyclerView skinRecyclerView = rootView.findViewById(id);
      if (skinRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.use_it_layout;
      LinearLayout useItLayout = rootView.findViewById(id);
      if (useItLayout == null) {
        break missingId;
      }

      // This cast assumes the layout root is a LinearLayout, matching the type that getRoot
      // returns.
      return new ActivityBonePreviewBinding((LinearLayout) rootView, actionRecyclerView, backBtn,
          boardSurfaceView, boneNameTv, buyLayout, ownedLayout, priceValueLabel, skinRecyclerView,
          statusBarPlaceHolder, useItLayout);
    }
    // id still holds the ID whose lookup returned null. The resource name makes the failing view
    // identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
