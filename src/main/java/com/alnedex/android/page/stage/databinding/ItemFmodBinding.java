/*
 * Binds item_fmod, a RelativeLayout root holding a TextView and an ImageView looked up by ID.
 * inflate delegates to bind, which returns the filled-in binding or throws an exception naming the
 * first ID it could not find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemFmodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fmodPersonNameTv;

  @NonNull
  public final ImageView fmodPersonVipIv;

  private ItemFmodBinding(@NonNull RelativeLayout rootView, @NonNull TextView fmodPersonNameTv,
      @NonNull ImageView fmodPersonVipIv) {
    this.rootView = rootView;
    this.fmodPersonNameTv = fmodPersonNameTv;
    this.fmodPersonVipIv = fmodPersonVipIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFmodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFmodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params and returns the inflated root so bind sees it,
    // with attachment done in a separate addView step.
    View root = inflater.inflate(R.layout.item_fmod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFmodBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the message: fmod_person_name_tv is checked first, so if both views are
    // missing it is the one named.
    missingId: {
      id = R.id.fmod_person_name_tv;
      TextView fmodPersonNameTv = (TextView) rootView.findViewById(id);
      if (fmodPersonNameTv == null) {
        break missingId;
      }

      id = R.id.fmod_person_vip_iv;
      ImageView fmodPersonVipIv = (ImageView) rootView.findViewById(id);
      if (fmodPersonVipIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and any other root type raises ClassCastException.
      return new ItemFmodBinding((RelativeLayout) rootView, fmodPersonNameTv, fmodPersonVipIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure shows up as a NullPointerException whose message carries the resource name of the
    // missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
