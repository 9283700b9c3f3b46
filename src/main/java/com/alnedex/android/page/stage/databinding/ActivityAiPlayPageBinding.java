/*
 * Gives typed access to the seven required views of the activity_ai_play_page layout, whose root
 * must be a LinearLayout. Both a fresh inflation and an existing tree enter through bind, which
 * walks the ids in a fixed order and builds the holder only if none is missing; otherwise it
 * reports the first absent id's resource name in a NullPointerException.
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

public final class ActivityAiPlayPageBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; every other field is a descendant found under it.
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
   * Takes the views in the same order bind finds them.
   */
  private ActivityAiPlayPageBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityAiPlayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attachToParent is honored separately so attachment
    // and binding stay distinct steps.
    View root = inflater.inflate(R.layout.activity_ai_play_page, parent, false);
    // parent is annotated nullable, yet this branch dereferences it, so callers passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as by this class's inflate; it does not inflate
   * anything itself.
   */
  @NonNull
  public static ActivityAiPlayPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so after a break, id names exactly the failing
    // view.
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
      // Typed as ViewPager; a different class under bless_play_vp fails at this assignment with
      // ClassCastException rather than at the null check.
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

      return new ActivityAiPlayPageBinding((LinearLayout) rootView, aiBlessDoneTv, blessIndicator,
          blessPlayVp, recreateAiBlessTv, recreateAiTagIv, recreateVipTagIv, statusBarPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resolved name; for example, a missing
    // recreate_vip_tag_iv gives a message ending in id/recreate_vip_tag_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
