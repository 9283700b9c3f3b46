/*
 * Binds the activity_user_action layout, a LinearLayout root with an action bar, image buttons, a
 * tab layout over a pager, a refresh container, a network hint row, a title and an included
 * empty-state layout. inflate builds the tree and delegates to bind. bind looks up each id, wraps
 * the included empty view in its own EmptyLayoutBinding and returns one object holding them all.
 * On failure it throws a NullPointerException naming the first id that was not found.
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
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.NoScrollPager;
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout;
import com.alnedex.android.page.user.R;

public final class ActivityUserActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView actionBar;

  @NonNull
  public final ImageView addUserAction;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final SpecViewTabLayout contentTabLayout;

  /**
   * Typed as the project's NoScrollPager, so the view under content_viewpager must be that class
   * or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final NoScrollPager contentViewpager;

  /**
   * Not a View but a nested binding, built by EmptyLayoutBinding.bind from the view found under
   * empty_view.
   */
  @NonNull
  public final EmptyLayoutBinding emptyView;

  @NonNull
  public final LinearLayout netExceptionHint;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTv;

  private ActivityUserActionBinding(@NonNull LinearLayout rootView, @NonNull CardView actionBar,
      @NonNull ImageView addUserAction, @NonNull ImageView backBtn,
      @NonNull SpecViewTabLayout contentTabLayout, @NonNull NoScrollPager contentViewpager,
      @NonNull EmptyLayoutBinding emptyView, @NonNull LinearLayout netExceptionHint,
      @NonNull View statusBarPlaceHolder, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addUserAction = addUserAction;
    this.backBtn = backBtn;
    this.contentTabLayout = contentTabLayout;
    this.contentViewpager = contentViewpager;
    this.emptyView = emptyView;
    this.netExceptionHint = netExceptionHint;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id always holds the id being tried, so the message after the block names the view that
    // stopped the chain. Lookups run in the order of the field names.
    missingId: {
      id = R.id.action_bar;
      CardView actionBar = (CardView) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.add_user_action;
      ImageView addUserAction = (ImageView) rootView.findViewById(id);
      if (addUserAction == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content_tab_layout;
      SpecViewTabLayout contentTabLayout = (SpecViewTabLayout) rootView.findViewById(id);
      if (contentTabLayout == null) {
        break missingId;
      }

      id = R.id.content_viewpager;
      NoScrollPager contentViewpager = (NoScrollPager) rootView.findViewById(id);
      if (contentViewpager == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Found as a plain View because only its existence is checked here, and the nested bind
      // below handles its contents.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs as soon as empty_view is found, before net_exception_hint and later
      // ids are checked. Any exception it raises therefore surfaces ahead of a missing later view,
      // and it does not pass through the missingId check.
      EmptyLayoutBinding binding_emptyView = EmptyLayoutBinding.bind(emptyView);

      id = R.id.net_exception_hint;
      LinearLayout netExceptionHint = (LinearLayout) rootView.findViewById(id);
      if (netExceptionHint == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The nested binding, not the raw empty view, goes to the constructor and becomes the
      // emptyView field.
      return new ActivityUserActionBinding((LinearLayout) rootView, actionBar, addUserAction,
          backBtn, contentTabLayout, contentViewpager, binding_emptyView, netExceptionHint,
          statusBarPlaceHolder, swipeRefreshLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
