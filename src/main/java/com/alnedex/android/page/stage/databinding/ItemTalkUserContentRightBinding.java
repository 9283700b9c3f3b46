/*
 * Gives typed access to the views of the item_talk_user_content_right layout: a RelativeLayout
 * root holding a circular image view and a text view. Both inflate methods end in bind, which
 * finds each child by ID, checks it exists and builds the instance. The references are final, so a
 * holder can keep the instance and read its fields without searching the view tree again.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTalkUserContentRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView talkRightItemIv;

  @NonNull
  public final TextView talkRightItemTv;

  /**
   * Private so that instances come only from bind, which has already checked that neither child is
   * null.
   */
  private ItemTalkUserContentRightBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView talkRightItemIv, @NonNull TextView talkRightItemTv) {
    this.rootView = rootView;
    this.talkRightItemIv = talkRightItemIv;
    this.talkRightItemTv = talkRightItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkUserContentRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkUserContentRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied to the root. Attaching stays
    // false here and is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_talk_user_content_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkUserContentRightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.talk_right_item_iv;
      CircleImageView talkRightItemIv = rootView.findViewById(id);
      if (talkRightItemIv == null) {
        break missingId;
      }

      id = R.id.talk_right_item_tv;
      TextView talkRightItemTv = rootView.findViewById(id);
      if (talkRightItemTv == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ItemTalkUserContentRightBinding((RelativeLayout) rootView, talkRightItemIv,
          talkRightItemTv);
    }
    // Turns the numeric ID into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
