/*
 * Holds typed references to the views of one inflated layout so callers reach them without
 * repeated lookups. The inflate methods build the view tree from the layout resource and hand it
 * to bind, which looks up each required child by id and constructs the holder only when every
 * lookup succeeds. If any child is absent, bind throws, naming the resource of the first missing
 * id. The root view is kept privately and exposed through getRoot.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ActivityAiCreateStartBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it is given to LinearLayout, so a root of another type
   * fails with ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout blessContentLy;

  @NonNull
  public final EditText blessEdit;

  @NonNull
  public final RelativeLayout blessOpreateLy;

  @NonNull
  public final LinearLayout blessRecordBlockLy;

  @NonNull
  public final ProgressBar blessRecordBlockPb;

  @NonNull
  public final TextView blessRecordBlockTv;

  @NonNull
  public final ImageView blessRecordTv;

  @NonNull
  public final TextView changeBlessTv;

  @NonNull
  public final ImageView ivActionBarBack;

  @NonNull
  public final View partyPopper;

  @NonNull
  public final View statusBarPlaceHolder;

  @NonNull
  public final ImageView tvActionBarCommit;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityAiCreateStartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout blessContentLy, @NonNull EditText blessEdit,
      @NonNull RelativeLayout blessOpreateLy, @NonNull LinearLayout blessRecordBlockLy,
      @NonNull ProgressBar blessRecordBlockPb, @NonNull TextView blessRecordBlockTv,
      @NonNull ImageView blessRecordTv, @NonNull TextView changeBlessTv,
      @NonNull ImageView ivActionBarBack, @NonNull View partyPopper,
      @NonNull View statusBarPlaceHolder, @NonNull ImageView tvActionBarCommit) {
    this.rootView = rootView;
    this.blessContentLy = blessContentLy;
    this.blessEdit = blessEdit;
    this.blessOpreateLy = blessOpreateLy;
    this.blessRecordBlockLy = blessRecordBlockLy;
    this.blessRecordBlockPb = blessRecordBlockPb;
    this.blessRecordBlockTv = blessRecordBlockTv;
    this.blessRecordTv = blessRecordTv;
    this.changeBlessTv = changeBlessTv;
    this.ivActionBarBack = ivActionBarBack;
    this.partyPopper = partyPopper;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.tvActionBarCommit = tvActionBarCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the resource are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAiCreateStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreateStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; passing parent lets the root's layout parameters be generated,
    // while attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ai_create_start, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView for each id in a fixed order; the first miss stops
   * the search.
   */
  @NonNull
  public static ActivityAiCreateStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing identifier, while success returns from inside the block.
    missingId: {
      id = R.id.bless_content_ly;
      FrameLayout blessContentLy = rootView.findViewById(id);
      if (blessContentLy == null) {
        break missingId;
      }

      id = R.id.bless_edit;
      EditText blessEdit = rootView.findViewById(id);
      if (blessEdit == null) {
        break missingId;
      }

      id = R.id.bless_opreate_ly;
      RelativeLayout blessOpreateLy = rootView.findViewById(id);
      if (blessOpreateLy == null) {
        break missingId;
      }

      id = R.id.bless_record_block_ly;
      LinearLayout blessRecordBlockLy = rootView.findViewById(id);
      if (blessRecordBlockLy == null) {
        break missingId;
      }

      id = R.id.bless_record_block_pb;
      ProgressBar blessRecordBlockPb = rootView.findViewById(id);
      if (blessRecordBlockPb == null) {
        break missingId;
      }

      id = R.id.bless_record_block_tv;
      TextView blessRecordBlockTv = rootView.findViewById(id);
      if (blessRecordBlockTv == null) {
        break missingId;
      }

      id = R.id.bless_record_tv;
      ImageView blessRecordTv = rootView.findViewById(id);
      if (blessRecordTv == null) {
        break missingId;
      }

      id = R.id.change_bless_tv;
      TextView changeBlessTv = rootView.findViewById(id);
      if (changeBlessTv == null) {
        break missingId;
      }

      id = R.id.iv_actionBar_back;
      ImageView ivActionBarBack = rootView.findViewById(id);
      if (ivActionBarBack == null) {
        break missingId;
      }

      id = R.id.party_popper;
      View partyPopper = rootView.findViewById(id);
      if (partyPopper == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_actionBar_commit;
      ImageView tvActionBarCommit = rootView.findViewById(id);
      if (tvActionBarCommit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ActivityAiCreateStartBinding((LinearLayout) rootView, blessContentLy, blessEdit,
          blessOpreateLy, blessRecordBlockLy, blessRecordBlockPb, blessRecordBlockTv, blessRecordTv,
          changeBlessTv, ivActionBarBack, partyPopper, statusBarPlaceHolder, tvActionBarCommit);
    }
    // Resolves the failing integer id to its resource name for the message; for example, a missing
    // party_popper yields a name ending in id/party_popper.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial holder, so every public field is non-null once
    // construction succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
