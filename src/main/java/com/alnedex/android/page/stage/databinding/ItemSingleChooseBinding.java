/*
 * Binds the item_single_choose layout: a LinearLayout root holding an ImageView and a TextView.
 * inflate passes the new root to bind, which looks up both children by id in a fixed order. If
 * either is absent, bind throws NullPointerException naming the first one missing, so a returned
 * instance always has both fields.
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

public final class ItemSingleChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView singleChooseIv;

  @NonNull
  public final TextView singleChooseNameTv;

  private ItemSingleChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView singleChooseIv, @NonNull TextView singleChooseNameTv) {
    this.rootView = rootView;
    this.singleChooseIv = singleChooseIv;
    this.singleChooseNameTv = singleChooseNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.item_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChooseBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.single_choose_iv;
      ImageView singleChooseIv = rootView.findViewById(id);
      if (singleChooseIv == null) {
        break missingId;
      }

      id = R.id.single_choose_name_tv;
      TextView singleChooseNameTv = rootView.findViewById(id);
      if (singleChooseNameTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast then requires the root to be a
      // LinearLayout.
      return new ItemSingleChooseBinding((LinearLayout) rootView, singleChooseIv,
          singleChooseNameTv);
    }
    // If single_choose_iv exists but single_choose_name_tv does not, id is
    // R.id.single_choose_name_tv and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
