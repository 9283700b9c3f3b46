/*
 * Binds the item_talk_user_content_left layout: a LinearLayout root with a CircleImageView and a
 * TextView. inflate creates the view tree and hands it to bind, which looks up both children by id
 * in order. bind returns an instance only when both exist, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTalkUserContentLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView talkLeftItemIv;

  @NonNull
  public final TextView talkLeftItemTv;

  private ItemTalkUserContentLeftBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView talkLeftItemIv, @NonNull TextView talkLeftItemTv) {
    this.rootView = rootView;
    this.talkLeftItemIv = talkLeftItemIv;
    this.talkLeftItemTv = talkLeftItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkUserContentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkUserContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters without adding the view; adding happens below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_talk_user_content_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkUserContentLeftBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.talk_left_item_iv;
      // The view under talk_left_item_iv must be a CircleImageView; a plain ImageView under that
      // id fails the assignment with ClassCastException.
      CircleImageView talkLeftItemIv = rootView.findViewById(id);
      if (talkLeftItemIv == null) {
        break missingId;
      }

      id = R.id.talk_left_item_tv;
      TextView talkLeftItemTv = rootView.findViewById(id);
      if (talkLeftItemTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // both children were found.
      return new ItemTalkUserContentLeftBinding((LinearLayout) rootView, talkLeftItemIv,
          talkLeftItemTv);
    }
    // With both children missing, only talk_left_item_iv is reported, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
