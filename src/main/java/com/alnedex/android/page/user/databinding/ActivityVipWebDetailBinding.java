/*
 * Turns an inflated screen layout holding a web view, a back image, a refresh label and a
 * status-bar placeholder into final typed fields, so callers need no lookups of their own. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order and either builds
 * the binding or throws naming the first id it could not find.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityVipWebDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final WebView webView;

  private ActivityVipWebDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView refresh, @NonNull View statusBarPlaceHolder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.refresh = refresh;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipWebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipWebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_web_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipWebDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // A break skips the constructor and lands on the error path with id still set to the failed
    // lookup: if back_btn and refresh are found but status_bar_place_holder is not, the message
    // names status_bar_place_holder and webView is never searched for.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout and runs only after all four lookups succeed.
      return new ActivityVipWebDetailBinding((LinearLayout) rootView, backBtn, refresh,
          statusBarPlaceHolder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
