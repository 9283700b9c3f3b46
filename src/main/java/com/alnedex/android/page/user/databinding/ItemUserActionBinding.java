/*
 * Binds the item_user_action layout, a LinearLayout containing two image views, two text views and
 * a SwipeLayout. The inflate overloads build the tree and call bind. bind looks up item_delete_iv,
 * item_image_view, source_create_time_tv, source_title_tv and swipelayout in that order and
 * returns a holder when all five exist. Otherwise it throws a NullPointerException naming the
 * first id it could not find. Every field is final and non-null once construction succeeds.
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

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.page.user.R;

public final class ItemUserActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView sourceCreateTimeTv;

  @NonNull
  public final TextView sourceTitleTv;

  @NonNull
  public final SwipeLayout swipelayout;

  private ItemUserActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDeleteIv, @NonNull ImageView itemImageView,
      @NonNull TextView sourceCreateTimeTv, @NonNull TextView sourceTitleTv,
      @NonNull SwipeLayout swipelayout) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemImageView = itemImageView;
    this.sourceCreateTimeTv = sourceCreateTimeTv;
    this.sourceTitleTv = sourceTitleTv;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below does that when
    // asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserActionBinding bind(@NonNull View rootView) {
    // id names whichever lookup is in progress, so after an early break it identifies the failed
    // one.
    int id;
    missingId: {
      id = R.id.item_delete_iv;
      ImageView itemDeleteIv = rootView.findViewById(id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = rootView.findViewById(id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.source_create_time_tv;
      TextView sourceCreateTimeTv = rootView.findViewById(id);
      if (sourceCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.source_title_tv;
      TextView sourceTitleTv = rootView.findViewById(id);
      if (sourceTitleTv == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      // Assigning to SwipeLayout relies on the view with this id being that type; a view of a
      // different type throws ClassCastException here.
      SwipeLayout swipelayout = rootView.findViewById(id);
      if (swipelayout == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ItemUserActionBinding((LinearLayout) rootView, itemDeleteIv, itemImageView,
          sourceCreateTimeTv, sourceTitleTv, swipelayout);
    }
    // Example: if item_delete_iv and item_image_view exist but source_create_time_tv does not, the
    // message names source_create_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
