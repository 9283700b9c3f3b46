/*
 * Binds the phone image selection layout, with a ConstraintLayout root holding a close image, a
 * RecyclerView list, a preview frame with its image, and a confirm TextView. The inflate overloads
 * produce the root view and pass it to bind. bind verifies all five IDs in order and builds an
 * immutable holder, or throws naming the first missing one.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityPhoneImageSelectBinding implements ViewBinding {
  /**
   * Unlike most holders in this package, the root here is a ConstraintLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView imageSelectRv;

  @NonNull
  public final FrameLayout previewFl;

  @NonNull
  public final ImageView previewIv;

  @NonNull
  public final TextView useBitmapTv;

  private ActivityPhoneImageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView imageSelectRv,
      @NonNull FrameLayout previewFl, @NonNull ImageView previewIv, @NonNull TextView useBitmapTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.imageSelectRv = imageSelectRv;
    this.previewFl = previewFl;
    this.previewIv = previewIv;
    this.useBitmapTv = useBitmapTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root itself. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_phone_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneImageSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the failing view. For example, if
    // preview_fl is missing, the block exits at the third check with id set to R.id.preview_fl,
    // and preview_iv and use_bitmap_tv are skipped.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.image_select_rv;
      RecyclerView imageSelectRv = rootView.findViewById(id);
      if (imageSelectRv == null) {
        break missingId;
      }

      id = R.id.preview_fl;
      FrameLayout previewFl = rootView.findViewById(id);
      if (previewFl == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      ImageView previewIv = rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.use_bitmap_tv;
      TextView useBitmapTv = rootView.findViewById(id);
      if (useBitmapTv == null) {
        break missingId;
      }

      // The cast succeeds only if the bound root is a ConstraintLayout. Otherwise
      // ClassCastException is thrown after all five views were found.
      return new ActivityPhoneImageSelectBinding((ConstraintLayout) rootView, closeIv, imageSelectRv,
          previewFl, previewIv, useBitmapTv);
    }
    // Reached only by a break. The numeric ID becomes a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
