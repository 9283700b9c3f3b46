/*
 * Binds layout_image_switch: a LinearLayout root with an ImageView and a TextView, plus
 * switchLayout, which refers to the root itself. bind looks up the two children in order and
 * throws naming the first one absent; the root needs no lookup.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class LayoutImageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView switchImageView;

  /**
   * Same object as rootView, so switchLayout and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final TextView switchTitleTextView;

  private LayoutImageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView switchImageView, @NonNull LinearLayout switchLayout,
      @NonNull TextView switchTitleTextView) {
    this.rootView = rootView;
    this.switchImageView = switchImageView;
    this.switchLayout = switchLayout;
    this.switchTitleTextView = switchTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; addView below runs just when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.switch_image_view;
      ImageView switchImageView = rootView.findViewById(id);
      if (switchImageView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by findViewById, so it can never be the missing
      // view and never leads to the exception. Once switch_image_view is found, only
      // switch_title_text_view can still fail.
      LinearLayout switchLayout = (LinearLayout) rootView;

      id = R.id.switch_title_text_view;
      TextView switchTitleTextView = rootView.findViewById(id);
      if (switchTitleTextView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once above and once here, and both casts need a
      // LinearLayout root.
      return new LayoutImageSwitchBinding((LinearLayout) rootView, switchImageView, switchLayout,
          switchTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
