/*
 * Binds item_draw_frame, a LinearLayout root holding one ImageView. Inflating ends in bind, which
 * throws an exception naming the ID if the image view is absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemDrawFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawFrameIv;

  private ItemDrawFrameBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawFrameIv) {
    this.rootView = rootView;
    this.drawFrameIv = drawFrameIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attach is false here. The parent only
    // shapes layout params, and addView attaches the root on request.
    View root = inflater.inflate(R.layout.item_draw_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawFrameBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.draw_frame_iv when the block is left by break.
    missingId: {
      id = R.id.draw_frame_iv;
      ImageView drawFrameIv = (ImageView) rootView.findViewById(id);
      if (drawFrameIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check.
      return new ItemDrawFrameBinding((LinearLayout) rootView, drawFrameIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
