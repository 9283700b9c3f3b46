/*
 * Binds item_label_option, a LinearLayout root with two TextViews and an ImageView. inflate
 * delegates to bind, which looks up each view by ID in turn and throws an exception naming the
 * first one that is absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemLabelOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLabelTv;

  @NonNull
  public final ImageView lableOptionIv;

  @NonNull
  public final TextView newLabelTv;

  private ItemLabelOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView addLabelTv,
      @NonNull ImageView lableOptionIv, @NonNull TextView newLabelTv) {
    this.rootView = rootView;
    this.addLabelTv = addLabelTv;
    this.lableOptionIv = lableOptionIv;
    this.newLabelTv = newLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent. The parent only shapes layout
    // params, and addView attaches the root on request.
    View root = inflater.inflate(R.layout.item_label_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the message after the block reports the right one.
    // For example, a layout with add_label_tv but no lable_option_iv stops at the second step with
    // id set to R.id.lable_option_iv.
    missingId: {
      id = R.id.add_label_tv;
      TextView addLabelTv = (TextView) rootView.findViewById(id);
      if (addLabelTv == null) {
        break missingId;
      }

      id = R.id.lable_option_iv;
      ImageView lableOptionIv = (ImageView) rootView.findViewById(id);
      if (lableOptionIv == null) {
        break missingId;
      }

      id = R.id.new_label_tv;
      TextView newLabelTv = (TextView) rootView.findViewById(id);
      if (newLabelTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ItemLabelOptionBinding((LinearLayout) rootView, addLabelTv, lableOptionIv,
          newLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
