/*
 * Binds the item_video_info layout, whose root is a CardView, to a cover image and three text
 * views for duration, play and title. inflate builds the tree and passes it to bind, which finds
 * the four ids in field order and throws NullPointerException naming the first absent one. getRoot
 * returns the CardView itself.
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

public final class ItemVideoInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView playTv;

  @NonNull
  public final TextView titleTv;

  private ItemVideoInfoBinding(@NonNull CardView rootView, @NonNull ImageView coverIv,
      @NonNull TextView durationTv, @NonNull TextView playTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.durationTv = durationTv;
    this.playTv = playTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the CardView that bind casts; adding to parent is
    // done separately.
    View root = inflater.inflate(R.layout.item_video_info, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.play_tv;
      TextView playTv = rootView.findViewById(id);
      if (playTv == null) {
        break missingId;
      }

      // title_tv is also read by ItemUserInfoBannerBinding and ItemVipPayModeBinding, but each
      // bind searches only its own rootView.
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemVideoInfoBinding((CardView) rootView, coverIv, durationTv, playTv, titleTv);
    }
    // Reached by a break, id is the lookup that failed; for example, with cover_iv and duration_tv
    // found but play_tv missing, the message names play_tv and title_tv is not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
