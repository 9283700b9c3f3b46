/*
 * Turns an inflated item_user_info_banner layout into a typed holder for its six child views and
 * its RelativeLayout root. Both inflate overloads end in bind. bind looks each child up by id in a
 * fixed order, stops at the first one that is absent, and throws with that id's resource name.
 * Only when all six are found does it build an instance, whose fields then stay fixed.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ItemUserInfoBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView srcIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView updatetimeTv;

  @NonNull
  public final CardView workImageCv;

  private ItemUserInfoBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageIv,
      @NonNull ImageView srcIv, @NonNull ImageView statusIv, @NonNull TextView titleTv,
      @NonNull TextView updatetimeTv, @NonNull CardView workImageCv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.srcIv = srcIv;
    this.statusIv = statusIv;
    this.titleTv = titleTv;
    this.updatetimeTv = updatetimeTv;
    this.workImageCv = workImageCv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached, and LayoutInflater does not turn
    // the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the layout root, and bind needs the root to cast it.
    View root = inflater.inflate(R.layout.item_user_info_banner, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.src_iv;
      ImageView srcIv = rootView.findViewById(id);
      if (srcIv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = rootView.findViewById(id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.updatetime_tv;
      TextView updatetimeTv = rootView.findViewById(id);
      if (updatetimeTv == null) {
        break missingId;
      }

      id = R.id.work_image_cv;
      CardView workImageCv = rootView.findViewById(id);
      if (workImageCv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException even after all six lookups pass.
      return new ItemUserInfoBannerBinding((RelativeLayout) rootView, imageIv, srcIv, statusIv,
          titleTv, updatetimeTv, workImageCv);
    }
    // Reached only by a break, so id is the lookup that failed: if image_iv is found but src_iv is
    // not, id is R.id.src_iv and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
