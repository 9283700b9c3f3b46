/*
 * Holds typed references to the views of the activity_about layout, looked up by id once so
 * callers need not search for them again. Both inflate overloads build the layout and pass its
 * root to bind. bind finds each required view in turn and builds the binding only when all ten are
 * present. Otherwise it turns the first id not found into its resource name and throws a
 * NullPointerException. The root must be a RelativeLayout, since bind casts it without a check.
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
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutDeviceInfoTv;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView pieceIcon;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView privilegeTv;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutDeviceInfoTv,
      @NonNull LinearLayout actionBar, @NonNull ImageView backBtn, @NonNull ImageView icon,
      @NonNull ImageView pieceIcon, @NonNull TextView privacyTv, @NonNull TextView privilegeTv,
      @NonNull View statusBarPlaceHolder, @NonNull TextView titleTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.aboutDeviceInfoTv = aboutDeviceInfoTv;
    this.actionBar = actionBar;
    this.backBtn = backBtn;
    this.icon = icon;
    this.pieceIcon = pieceIcon;
    this.privacyTv = privacyTv;
    this.privilegeTv = privilegeTv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleTv = titleTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the returned view
    // is the layout root that bind needs rather than the parent. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing id is reported
      // even when several are absent.
      id = R.id.about_device_info_tv;
      TextView aboutDeviceInfoTv = rootView.findViewById(id);
      if (aboutDeviceInfoTv == null) {
        break missingId;
      }

      id = R.id.action_bar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.piece_icon;
      ImageView pieceIcon = rootView.findViewById(id);
      if (pieceIcon == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.privilege_tv;
      TextView privilegeTv = rootView.findViewById(id);
      if (privilegeTv == null) {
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

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, aboutDeviceInfoTv, actionBar,
          backBtn, icon, pieceIcon, privacyTv, privilegeTv, statusBarPlaceHolder, titleTv,
          versionTv);
    }
    // getResourceName gives the package:type/entry form, so a missing version_tv is reported with
    // a name ending in id/version_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
