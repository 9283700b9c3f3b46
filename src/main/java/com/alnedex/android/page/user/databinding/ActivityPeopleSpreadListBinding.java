/*
 * Binds the activity_people_spread_list layout, a LinearLayout root plus four required child views
 * that include a ViewPager and a title TextView. inflate creates the tree from the layout and
 * passes it to bind. bind looks up each view under the root and either returns one binding holding
 * all of them or throws, naming the first id it could not find.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alnedex.android.page.user.R;

public final class ActivityPeopleSpreadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ViewPager contentViewPager;

  /**
   * Held as a plain View, so bind does no cast for it and only checks that it exists.
   */
  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  private ActivityPeopleSpreadListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull ViewPager contentViewPager,
      @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contentViewPager = contentViewPager;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeopleSpreadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleSpreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout parameters sized for
    // parent, while the add itself is left to the check below.
    View root = inflater.inflate(R.layout.activity_people_spread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeopleSpreadListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Views are checked in a fixed order, and the first missing one ends the search. If both
    // content_view_pager and title_tv are absent, the message names content_view_pager.
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.content_view_pager;
      // A view with this id that is not a ViewPager fails here with ClassCastException, not with
      // the missing-view message.
      ViewPager contentViewPager = (ViewPager) rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityPeopleSpreadListBinding((LinearLayout) rootView, actionBar,
          contentViewPager, statusBarPlaceHolder, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
