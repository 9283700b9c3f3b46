/*
 * Binds the home_topbar layout, whose root is a CardView holding a single TextView, logoTv.
 * Inflating goes through bind, which looks up that one child and throws naming its id if it is
 * absent.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class HomeTopbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView logoTv;

  private HomeTopbarBinding(@NonNull CardView rootView, @NonNull TextView logoTv) {
    this.rootView = rootView;
    this.logoTv = logoTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CardView return type, so callers get CardView
   * methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.logo_tv;
      TextView logoTv = rootView.findViewById(id);
      if (logoTv == null) {
        break missingId;
      }

      // Requires home_topbar's root element to be a CardView; otherwise this cast throws
      // ClassCastException.
      return new HomeTopbarBinding((CardView) rootView, logoTv);
    }
    // Resolves the numeric id to its full resource name, such as package:id/logo_tv, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
