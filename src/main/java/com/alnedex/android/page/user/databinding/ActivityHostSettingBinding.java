/*
 * Exposes the views of the activity_host_setting layout as typed fields, including a RecyclerView
 * and two text views. bind looks up each required view by id and builds the binding only once all
 * are found. Otherwise it throws a NullPointerException naming the first id not found.
 * containerView is not looked up at all: it is the root view itself, so it and getRoot return the
 * same object. Both inflate overloads inflate the layout and then call bind.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityHostSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  /**
   * Same object as rootView, since bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView crashNow;

  @NonNull
  public final RecyclerView hostRecyleView;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewCrashDirTextView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityHostSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView backBtn,
      @NonNull LinearLayout containerView, @NonNull TextView crashNow,
      @NonNull RecyclerView hostRecyleView, @NonNull View statusBarPlaceHolder,
      @NonNull TextView titleTv, @NonNull TextView viewCrashDirTextView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.containerView = containerView;
    this.crashNow = crashNow;
    this.hostRecyleView = hostRecyleView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
    this.viewCrashDirTextView = viewCrashDirTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_host_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, and the first one that returns null ends the block with its id
      // kept.
      id = R.id.action_bar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is the container. The cast runs before the
      // later lookups, so a root that is not a LinearLayout fails here with ClassCastException
      // rather than at construction.
      LinearLayout containerView = (LinearLayout) rootView;

      id = R.id.crash_now;
      TextView crashNow = rootView.findViewById(id);
      if (crashNow == null) {
        break missingId;
      }

      id = R.id.host_recyle_view;
      // Looked up under the id host_recyle_view exactly as spelled.
      RecyclerView hostRecyleView = rootView.findViewById(id);
      if (hostRecyleView == null) {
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

      id = R.id.view_crash_dir_text_view;
      TextView viewCrashDirTextView = rootView.findViewById(id);
      if (viewCrashDirTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups pass; the root is passed twice, as rootView and as
      // containerView.
      return new ActivityHostSettingBinding((LinearLayout) rootView, actionBar, backBtn,
          containerView, crashNow, hostRecyleView, statusBarPlaceHolder, titleTv,
          viewCrashDirTextView);
    }
    // Builds the error from the id's resource name, e.g. one ending in id/crash_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
