/*
 * Binds the item_bone_action_frame layout, a WSquareFrameLayout root holding a CircleImageView
 * from the hdodenhof circleimageview library and an index text view. Both inflate overloads hand
 * the view to bind, which finds the two children in order and throws naming the first one absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.WSquareFrameLayout;
import com.alnedex.android.page.stage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemBoneActionFrameBinding implements ViewBinding {
  @NonNull
  private final WSquareFrameLayout rootView;

  @NonNull
  public final CircleImageView boneActionFrameCiv;

  @NonNull
  public final TextView indexTv;

  private ItemBoneActionFrameBinding(@NonNull WSquareFrameLayout rootView,
      @NonNull CircleImageView boneActionFrameCiv, @NonNull TextView indexTv) {
    this.rootView = rootView;
    this.boneActionFrameCiv = boneActionFrameCiv;
    this.indexTv = indexTv;
  }

  @Override
  @NonNull
  public WSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoneActionFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoneActionFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added after inflation, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bone_action_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoneActionFrameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // If bone_action_frame_civ is missing, id still holds its ID at the break and index_tv is
    // never looked up.
    missingId: {
      id = R.id.bone_action_frame_civ;
      CircleImageView boneActionFrameCiv = rootView.findViewById(id);
      if (boneActionFrameCiv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = rootView.findViewById(id);
      if (indexTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a WSquareFrameLayout, even when both children
      // were found.
      return new ItemBoneActionFrameBinding((WSquareFrameLayout) rootView, boneActionFrameCiv,
          indexTv);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
