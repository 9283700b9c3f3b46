/*
 * Binds the item_user_draft layout, whose ConstraintLayout root holds three text views, two image
 * views and a CardView. Both inflate overloads hand the new tree to bind, which resolves the six
 * ids in field order. bind constructs the holder only when every lookup returns a view. If any
 * view is absent, bind stops at that lookup and throws a NullPointerException whose message
 * carries that view's resource name, leaving later ids unchecked.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ItemUserDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView draftDeleteTv;

  @NonNull
  public final ImageView draftIv;

  /**
   * Looked up from the root like the other fields, independently of draftIv.
   */
  @NonNull
  public final CardView draftIvCv;

  @NonNull
  public final TextView draftModifyTimeTv;

  @NonNull
  public final TextView draftTitleTv;

  @NonNull
  public final ImageView pencilIv;

  private ItemUserDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView draftDeleteTv, @NonNull ImageView draftIv, @NonNull CardView draftIvCv,
      @NonNull TextView draftModifyTimeTv, @NonNull TextView draftTitleTv,
      @NonNull ImageView pencilIv) {
    this.rootView = rootView;
    this.draftDeleteTv = draftDeleteTv;
    this.draftIv = draftIv;
    this.draftIvCv = draftIvCv;
    this.draftModifyTimeTv = draftModifyTimeTv;
    this.draftTitleTv = draftTitleTv;
    this.pencilIv = pencilIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so there is no attachment and no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when attachToParent is true, keeps
    // one code path for both cases. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDraftBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so it names the current one whenever the block is left
    // early.
    int id;
    missingId: {
      id = R.id.draft_delete_tv;
      TextView draftDeleteTv = rootView.findViewById(id);
      if (draftDeleteTv == null) {
        break missingId;
      }

      id = R.id.draft_iv;
      ImageView draftIv = rootView.findViewById(id);
      if (draftIv == null) {
        break missingId;
      }

      id = R.id.draft_iv_cv;
      // The CardView type is enforced at assignment, so a view of another class under draft_iv_cv
      // throws ClassCastException here rather than reaching the null check.
      CardView draftIvCv = rootView.findViewById(id);
      if (draftIvCv == null) {
        break missingId;
      }

      id = R.id.draft_modify_time_tv;
      TextView draftModifyTimeTv = rootView.findViewById(id);
      if (draftModifyTimeTv == null) {
        break missingId;
      }

      id = R.id.draft_title_tv;
      TextView draftTitleTv = rootView.findViewById(id);
      if (draftTitleTv == null) {
        break missingId;
      }

      id = R.id.pencil_iv;
      ImageView pencilIv = rootView.findViewById(id);
      if (pencilIv == null) {
        break missingId;
      }

      // Reached only with all six references non-null; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemUserDraftBinding((ConstraintLayout) rootView, draftDeleteTv, draftIv,
          draftIvCv, draftModifyTimeTv, draftTitleTv, pencilIv);
    }
    // Example: if draft_iv_cv is missing, the lookups from draft_modify_time_tv onward never run
    // and the message names draft_iv_cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
