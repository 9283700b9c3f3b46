/*
 * Binds the publish info layout, with a LinearLayout root holding eleven required views. These
 * include cover image views, two EditTexts for title and description with their LinearLayout
 * wrappers, a tag RecyclerView and the top bar's submit and back controls. Both inflate overloads
 * pass the inflated root to bind. bind looks up every ID in a fixed order and returns a fully
 * populated holder, or throws a NullPointerException naming the first ID it could not find.
 * Callers then read and write the widgets' content through the public final fields.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityPublishInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RelativeLayout coverLy;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView pbTopbarSubmit;

  @NonNull
  public final ImageView pbVideoTopbarBack;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The eleven references are stored unchanged. The constructor is private and is called only from
   * bind, after each reference has been checked non-null.
   */
  private ActivityPublishInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIv,
      @NonNull RelativeLayout coverLy, @NonNull EditText descEt, @NonNull LinearLayout descLayout,
      @NonNull LinearLayout labelLayout, @NonNull TextView pbTopbarSubmit,
      @NonNull ImageView pbVideoTopbarBack, @NonNull View statusBarPlaceHolder,
      @NonNull RecyclerView tagRecyclerView, @NonNull EditText titleEt,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.coverLy = coverLy;
    this.descEt = descEt;
    this.descLayout = descLayout;
    this.labelLayout = labelLayout;
    this.pbTopbarSubmit = pbTopbarSubmit;
    this.pbVideoTopbarBack = pbVideoTopbarBack;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.tagRecyclerView = tagRecyclerView;
    this.titleEt = titleEt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root comes back detached, without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root, not the
    // parent. When attachToParent is true, a null parent would make addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_publish_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order below, and the first null ends the block with id still set to that
    // view's ID. For example, if the first six views exist but pb_video_topbar_back does not, the
    // exception names R.id.pb_video_topbar_back. status_bar_place_holder, tag_recycler_view,
    // title_et and title_layout are then never searched.
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cover_ly;
      RelativeLayout coverLy = rootView.findViewById(id);
      if (coverLy == null) {
        break missingId;
      }

      id = R.id.desc_et;
      // desc_et and title_et must both be EditText or a subclass. A plain TextView under either ID
      // would fail with ClassCastException at the assignment, not with the missing-view exception.
      EditText descEt = rootView.findViewById(id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = rootView.findViewById(id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.pb_topbar_submit;
      TextView pbTopbarSubmit = rootView.findViewById(id);
      if (pbTopbarSubmit == null) {
        break missingId;
      }

      id = R.id.pb_video_topbar_back;
      ImageView pbVideoTopbarBack = rootView.findViewById(id);
      if (pbVideoTopbarBack == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = rootView.findViewById(id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eleven lookups pass. A root of another
      // type throws ClassCastException at this point.
      return new ActivityPublishInfoBinding((LinearLayout) rootView, coverIv, coverLy, descEt,
          descLayout, labelLayout, pbTopbarSubmit, pbVideoTopbarBack, statusBarPlaceHolder,
          tagRecyclerView, titleEt, titleLayout);
    }
    // Reached only through a break. getResourceName converts the captured ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
