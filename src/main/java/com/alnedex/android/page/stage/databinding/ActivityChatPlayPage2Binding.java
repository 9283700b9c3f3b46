/*
 * Binds the second chat play page layout: a MagicIndicator paired with a ViewPager, two action
 * TextViews, an ImageView tag and a placeholder view, all under a LinearLayout root. Inflating
 * goes through bind, which checks each of the six IDs in turn. bind either returns a holder with
 * every field set or throws naming the first absent ID. The holder keeps no other state, and its
 * fields are final references into the inflated view tree.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alnedex.android.basics.ui.widget.viewpager.indicator.MagicIndicator;
import com.alnedex.android.page.stage.R;

public final class ActivityChatPlayPage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator blessIndicator;

  @NonNull
  public final ViewPager blessPlayVp;

  @NonNull
  public final TextView chatDoneTv;

  @NonNull
  public final TextView recreateChatTv;

  @NonNull
  public final ImageView recreateVipTagIv;

  @NonNull
  public final View statusBarPlaceHolder;

  /**
   * The constructor only stores references. All null checking has already happened in bind, its
   * sole caller.
   */
  private ActivityChatPlayPage2Binding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator blessIndicator, @NonNull ViewPager blessPlayVp,
      @NonNull TextView chatDoneTv, @NonNull TextView recreateChatTv,
      @NonNull ImageView recreateVipTagIv, @NonNull View statusBarPlaceHolder) {
    this.rootView = rootView;
    this.blessIndicator = blessIndicator;
    this.blessPlayVp = blessPlayVp;
    this.chatDoneTv = chatDoneTv;
    this.recreateChatTv = recreateChatTv;
    this.recreateVipTagIv = recreateVipTagIv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPlayPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and no attachment, leaving the caller to place getRoot() into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPlayPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind needs. Passing
    // true would return the parent instead. Attachment is done separately, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_play_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPlayPage2Binding bind(@NonNull View rootView) {
    int id;
    // Every view must be present. If, say, chat_done_tv is absent, the block breaks with id equal
    // to R.id.chat_done_tv, and the remaining three IDs are not looked up.
    missingId: {
      id = R.id.bless_indicator;
      // findViewById's result is cast to the field type here, so bless_indicator must be a
      // MagicIndicator. A different widget throws ClassCastException rather than the missing-view
      // error.
      MagicIndicator blessIndicator = rootView.findViewById(id);
      if (blessIndicator == null) {
        break missingId;
      }

      id = R.id.bless_play_vp;
      ViewPager blessPlayVp = rootView.findViewById(id);
      if (blessPlayVp == null) {
        break missingId;
      }

      id = R.id.chat_done_tv;
      TextView chatDoneTv = rootView.findViewById(id);
      if (chatDoneTv == null) {
        break missingId;
      }

      id = R.id.recreate_chat_tv;
      TextView recreateChatTv = rootView.findViewById(id);
      if (recreateChatTv == null) {
        break missingId;
      }

      id = R.id.recreate_vip_tag_iv;
      ImageView recreateVipTagIv = rootView.findViewById(id);
      if (recreateVipTagIv == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      View statusBarPlaceHolder = rootView.findViewById(id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      // Only after all six lookups succeed is the root cast to LinearLayout. A root of any other
      // type would throw ClassCastException at this point.
      return new ActivityChatPlayPage2Binding((LinearLayout) rootView, blessIndicator, blessPlayVp,
          chatDoneTv, recreateChatTv, recreateVipTagIv, statusBarPlaceHolder);
    }
    // getResourceName maps the captured numeric ID to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
