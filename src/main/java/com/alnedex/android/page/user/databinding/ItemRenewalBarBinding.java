/*
 * Binds the item_renewal_bar layout, a LinearLayout holding an image view and a title text view.
 * inflate creates the tree and passes it to bind. bind looks up renewal_enable_iv, then
 * renewal_title, and returns a holder only when both exist; otherwise it throws, naming the
 * missing one.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ItemRenewalBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView renewalEnableIv;

  @NonNull
  public final TextView renewalTitle;

  private ItemRenewalBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView renewalEnableIv, @NonNull TextView renewalTitle) {
    this.rootView = rootView;
    this.renewalEnableIv = renewalEnableIv;
    this.renewalTitle = renewalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenewalBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewalBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent if one is given, but attachment happens only through
    // addView below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_renewal_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewalBarBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the exception after the block reports the right view.
    int id;
    missingId: {
      id = R.id.renewal_enable_iv;
      ImageView renewalEnableIv = rootView.findViewById(id);
      if (renewalEnableIv == null) {
        break missingId;
      }

      id = R.id.renewal_title;
      TextView renewalTitle = rootView.findViewById(id);
      if (renewalTitle == null) {
        break missingId;
      }

      return new ItemRenewalBarBinding((LinearLayout) rootView, renewalEnableIv, renewalTitle);
    }
    // Example: if renewal_enable_iv is absent, the second lookup never runs and the message names
    // renewal_enable_iv, even if renewal_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
