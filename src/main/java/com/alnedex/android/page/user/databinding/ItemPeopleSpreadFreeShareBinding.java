/*
 * Holds typed references to a button and two text views inside the item_people_spread_free_share
 * layout, whose root is a MaterialCardView. inflate produces the view tree, attaches it to the
 * parent only on request, then defers to bind. bind resolves confirm_btn, content_tv and title_tv
 * in order and builds the holder only when all three are found.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.alnedex.android.page.user.R;

public final class ItemPeopleSpreadFreeShareBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private ItemPeopleSpreadFreeShareBinding(@NonNull MaterialCardView rootView,
      @NonNull Button confirmBtn, @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleSpreadFreeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleSpreadFreeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the explicit addView does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_people_spread_free_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleSpreadFreeShareBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still set to the failed lookup, so the constructor is
    // skipped and the exception names that view.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast throws if rootView is not a MaterialCardView.
      return new ItemPeopleSpreadFreeShareBinding((MaterialCardView) rootView, confirmBtn,
          contentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
