/*
 * Binds the item_user_draw_draft layout, a CardView root with an image view and two text views.
 * inflate builds the tree and passes it to bind. bind resolves draft_iv, draft_title_tv and
 * time_tv in order and returns a holder only if all three exist; otherwise it throws, naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ItemUserDrawDraftBinding implements ViewBinding {
  /**
   * Typed CardView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView draftIv;

  @NonNull
  public final TextView draftTitleTv;

  @NonNull
  public final TextView timeTv;

  private ItemUserDrawDraftBinding(@NonNull CardView rootView, @NonNull ImageView draftIv,
      @NonNull TextView draftTitleTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.draftIv = draftIv;
    this.draftTitleTv = draftTitleTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDrawDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDrawDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when requested, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_draw_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDrawDraftBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.draft_iv;
      ImageView draftIv = rootView.findViewById(id);
      if (draftIv == null) {
        break missingId;
      }

      id = R.id.draft_title_tv;
      TextView draftTitleTv = rootView.findViewById(id);
      if (draftTitleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws.
      return new ItemUserDrawDraftBinding((CardView) rootView, draftIv, draftTitleTv, timeTv);
    }
    // Example: if draft_iv is found but draft_title_tv is not, the message names draft_title_tv
    // and time_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
