/*
 * Binds the item_preinstall_bless layout: a LinearLayout root with one TextView child. inflate
 * builds the view and passes it to bind, which finds the TextView by id. If the TextView is
 * absent, bind throws NullPointerException carrying its resource name; otherwise it returns an
 * instance with both references set.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemPreinstallBlessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blessTv;

  private ItemPreinstallBlessBinding(@NonNull LinearLayout rootView, @NonNull TextView blessTv) {
    this.rootView = rootView;
    this.blessTv = blessTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreinstallBlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreinstallBlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_preinstall_bless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreinstallBlessBinding bind(@NonNull View rootView) {
    // Look up the required child; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.bless_tv;
      TextView blessTv = rootView.findViewById(id);
      if (blessTv == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ItemPreinstallBlessBinding((LinearLayout) rootView, blessTv);
    }
    // Only bless_tv is looked up, so id is R.id.bless_tv whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
