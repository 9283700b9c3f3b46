/*
 * Binds the activity_message layout's five named views and its RelativeLayout root to typed
 * fields. Both inflate overloads inflate the layout and delegate to bind, which finds each view by
 * id and constructs the binding once all are present. Otherwise bind throws a NullPointerException
 * naming the first id that is absent.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * In this layout the action bar is a CardView, found under the id action_bar.
   */
  @NonNull
  public final CardView actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; instances come only from bind after all five lookups succeed.
   */
  private ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull CardView actionBar,
      @NonNull ImageView backBtn, @NonNull RecyclerView recyclerview,
      @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.recyclerview = recyclerview;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; when attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the first null found leaves id naming that view.
      id = R.id.action_bar;
      CardView actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMessageBinding((RelativeLayout) rootView, actionBar, backBtn, recyclerview,
          statusBarPlaceHolder, titleTv);
    }
    // Gives the id's package:id/entry name, e.g. one ending in id/recyclerview, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
