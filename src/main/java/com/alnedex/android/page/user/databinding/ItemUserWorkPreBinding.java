/*
 * Binds the item_user_work_pre layout to seven work_ views under a LinearLayout root. It reads the
 * same work_ ids as ItemUserWorkBinding except the two privacy ones, and it has no delete icon or
 * swipe container. inflate creates the tree and forwards it to bind. bind looks the seven ids up
 * in field order and throws NullPointerException with the resource name of the first one not
 * found.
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

import com.alnedex.android.page.user.R;

public final class ItemUserWorkPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workCreateTimeTv;

  @NonNull
  public final TextView workDurationTv;

  @NonNull
  public final ImageView workIv;

  @NonNull
  public final CardView workIvCv;

  @NonNull
  public final ImageView workStatus;

  @NonNull
  public final TextView workTitleTv;

  @NonNull
  public final ImageView workType;

  /**
   * Three TextViews and three ImageViews share types, so an argument swap in bind compiles; keep
   * this order matched to the call at the end of bind.
   */
  private ItemUserWorkPreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workCreateTimeTv, @NonNull TextView workDurationTv,
      @NonNull ImageView workIv, @NonNull CardView workIvCv, @NonNull ImageView workStatus,
      @NonNull TextView workTitleTv, @NonNull ImageView workType) {
    this.rootView = rootView;
    this.workCreateTimeTv = workCreateTimeTv;
    this.workDurationTv = workDurationTv;
    this.workIv = workIv;
    this.workIvCv = workIvCv;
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
  public static ItemUserWorkPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, no layout params are built from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserWorkPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.item_user_work_pre, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserWorkPreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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
      // The CardView type is applied by this assignment's cast, so a view with this id of another
      // class fails here with ClassCastException.
      CardView workIvCv = rootView.findViewById(id);
      if (workIvCv == null) {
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

      return new ItemUserWorkPreBinding((LinearLayout) rootView, workCreateTimeTv, workDurationTv,
          workIv, workIvCv, workStatus, workTitleTv, workType);
    }
    // id names the failed lookup: if work_iv is missing, the two text views before it were found,
    // and the message reports work_iv without trying the last four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
