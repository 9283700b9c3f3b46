/*
 * Holds the eleven child views of the item_user_work layout under its LinearLayout root: a delete
 * icon, a swipe container and nine work_ views for image, card, status, type, privacy icon and
 * label, title, duration and creation time. inflate produces the view tree and passes it to bind,
 * which makes eleven findViewById calls in field order. The first null result aborts with a
 * NullPointerException naming that id, and only a full set builds the instance.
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
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.swipe.SwipeLayout;
import com.alnedex.android.page.user.R;

public final class ItemUserWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final SwipeLayout swipelayout;

  @NonNull
  public final TextView workCreateTimeTv;

  @NonNull
  public final TextView workDurationTv;

  @NonNull
  public final ImageView workIv;

  @NonNull
  public final CardView workIvCv;

  @NonNull
  public final ImageView workPrivacyIv;

  @NonNull
  public final TextView workPrivacyLabel;

  @NonNull
  public final ImageView workStatus;

  @NonNull
  public final TextView workTitleTv;

  @NonNull
  public final ImageView workType;

  /**
   * Several parameters share a type (five ImageViews, four TextViews), so a swapped argument in
   * bind still compiles; the order here must match the call at the end of bind.
   */
  private ItemUserWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemDeleteIv,
      @NonNull SwipeLayout swipelayout, @NonNull TextView workCreateTimeTv,
      @NonNull TextView workDurationTv, @NonNull ImageView workIv, @NonNull CardView workIvCv,
      @NonNull ImageView workPrivacyIv, @NonNull TextView workPrivacyLabel,
      @NonNull ImageView workStatus, @NonNull TextView workTitleTv, @NonNull ImageView workType) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.swipelayout = swipelayout;
    this.workCreateTimeTv = workCreateTimeTv;
    this.workDurationTv = workDurationTv;
    this.workIv = workIv;
    this.workIvCv = workIvCv;
    this.workPrivacyIv = workPrivacyIv;
    this.workPrivacyLabel = workPrivacyLabel;
    this.workStatus = workStatus;
    this.workTitleTv = workTitleTv;
    this.workType = workType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the parent, if any, only lends
    // layout params.
    View root = inflater.inflate(R.layout.item_user_work, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // item_delete_iv and swipelayout are the same ids ItemUserSkinBinding reads, but each lookup
      // searches only this rootView's own tree.
      id = R.id.item_delete_iv;
      ImageView itemDeleteIv = rootView.findViewById(id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      // A view with this id that is not a SwipeLayout throws ClassCastException at this
      // assignment, before the null check.
      SwipeLayout swipelayout = rootView.findViewById(id);
      if (swipelayout == null) {
        break missingId;
      }

      id = R.id.work_create_time_tv;
      TextView workCreateTimeTv = rootView.findViewById(id);
      if (workCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.work_duration_tv;
      TextView workDurationTv = rootView.findViewById(id);
      if (workDurationTv == null) {
        break missingId;
      }

      id = R.id.work_iv;
      ImageView workIv = rootView.findViewById(id);
      if (workIv == null) {
        break missingId;
      }

      id = R.id.work_iv_cv;
      CardView workIvCv = rootView.findViewById(id);
      if (workIvCv == null) {
        break missingId;
      }

      id = R.id.work_privacy_iv;
      ImageView workPrivacyIv = rootView.findViewById(id);
      if (workPrivacyIv == null) {
        break missingId;
      }

      id = R.id.work_privacy_label;
      TextView workPrivacyLabel = rootView.findViewById(id);
      if (workPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.work_status;
      ImageView workStatus = rootView.findViewById(id);
      if (workStatus == null) {
        break missingId;
      }

      id = R.id.work_title_tv;
      TextView workTitleTv = rootView.findViewById(id);
      if (workTitleTv == null) {
        break missingId;
      }

      id = R.id.work_type;
      ImageView workType = rootView.findViewById(id);
      if (workType == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root has another type.
      return new ItemUserWorkBinding((LinearLayout) rootView, itemDeleteIv, swipelayout,
          workCreateTimeTv, workDurationTv, workIv, workIvCv, workPrivacyIv, workPrivacyLabel,
          workStatus, workTitleTv, workType);
    }
    // Only a break lands here, leaving id as the failed lookup. For example, if work_iv_cv is
    // missing, the first five lookups succeed, id is R.id.work_iv_cv, and the remaining five are
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
