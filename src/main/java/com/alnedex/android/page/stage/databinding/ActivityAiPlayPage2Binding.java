/*
 * Caches the seven required children of the activity_ai_play_page2 layout, among them a ViewPager
 * and a MagicIndicator, as public final fields on a LinearLayout root. Callers either inflate the
 * layout, which then binds, or bind an existing tree; binding checks children one at a time and
 * throws on the first absent id, so a successful instance never carries null fields.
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

public final class ActivityAiPlayPage2Binding implements ViewBinding {
  /**
   * Kept private and reached via getRoot, which narrows the declared return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiBlessDoneTv;

  @NonNull
  public final MagicIndicator blessIndicator;

  @NonNull
  public final ViewPager blessPlayVp;

  @NonNull
  public final TextView recreateAiBlessTv;

  @NonNull
  public final ImageView recreateAiTagIv;

  @NonNull
  public final ImageView recreateVipTagIv;

  @NonNull
  public final View statusBarPlaceHolder;

  /**
   * Called once per successful bind; it only stores references and performs no checks of its own.
   */
  private ActivityAiPlayPage2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView aiBlessDoneTv, @NonNull MagicIndicator blessIndicator,
      @NonNull ViewPager blessPlayVp, @NonNull TextView recreateAiBlessTv,
      @NonNull ImageView recreateAiTagIv, @NonNull ImageView recreateVipTagIv,
      @NonNull View statusBarPlaceHolder) {
    this.rootView = rootView;
    this.aiBlessDoneTv = aiBlessDoneTv;
    this.blessIndicator = blessIndicator;
    this.blessPlayVp = blessPlayVp;
    this.recreateAiBlessTv = recreateAiBlessTv;
    this.recreateAiTagIv = recreateAiTagIv;
    this.recreateVipTagIv = recreateVipTagIv;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attachment.
   */
  @NonNull
  public static ActivityAiPlayPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPlayPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so the root's layout parameters can be built for it, even when it is
    // not attached.
    View root = inflater.inflate(R.layout.activity_ai_play_page2, parent, false);
    // Attachment happens before bind, so a missing child throws after the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPlayPage2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order; with both ai_bless_done_tv and bless_play_vp absent, only
    // the first, ai_bless_done_tv, is reported.
    missingId: {
      id = R.id.ai_bless_done_tv;
      TextView aiBlessDoneTv = rootView.findViewById(id);
      if (aiBlessDoneTv == null) {
        break missingId;
      }

      id = R.id.bless_indicator;
      MagicIndicator blessIndicator = rootView.findViewById(id);
      if (blessIndicator == null) {
        break missingId;
      }

      id = R.id.bless_play_vp;
      ViewPager blessPlayVp = rootView.findViewById(id);
      if (blessPlayVp == null) {
        break missingId;
      }

      id = R.id.recreate_ai_bless_tv;
      TextView recreateAiBlessTv = rootView.findViewById(id);
      if (recreateAiBlessTv == null) {
        break missingId;
      }

      id = R.id.recreate_ai_tag_iv;
      ImageView recreateAiTagIv = rootView.findViewById(id);
      if (recreateAiTagIv == null) {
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

      // Seven lookups passed, so every constructor argument is non-null; the cast of rootView can
      // still fail for a non-LinearLayout root.
      return new ActivityAiPlayPage2Binding((LinearLayout) rootView, aiBlessDoneTv, blessIndicator,
          blessPlayVp, recreateAiBlessTv, recreateAiTagIv, recreateVipTagIv, statusBarPlaceHolder);
    }
    // getResourceName turns the integer id back into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
