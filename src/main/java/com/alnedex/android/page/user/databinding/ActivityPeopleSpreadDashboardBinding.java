/*
 * Wraps the activity_people_spread_dashboard layout, a LinearLayout root with one required Button,
 * so callers reach the button through a field instead of looking it up each time. Both inflate
 * overloads build the view tree and pass it to bind. bind finds the button, checks that it exists
 * and creates the binding, which only bind can do because the constructor is private.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityPeopleSpreadDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button viewAppMarketBtn;

  private ActivityPeopleSpreadDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button viewAppMarketBtn) {
    this.rootView = rootView;
    this.viewAppMarketBtn = viewAppMarketBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeopleSpreadDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleSpreadDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. Attaching
    // happens below through addView, which throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.activity_people_spread_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeopleSpreadDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.view_app_market_btn;
      Button viewAppMarketBtn = (Button) rootView.findViewById(id);
      if (viewAppMarketBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookup succeeded, so a root of
      // another type fails with ClassCastException.
      return new ActivityPeopleSpreadDashboardBinding((LinearLayout) rootView, viewAppMarketBtn);
    }
    // If view_app_market_btn is absent, the message ends in a name of the form
    // package:id/view_app_market_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
