/*
 * Binds the fragment_caption_color layout, whose root is cast to RelativeLayout and holds a color
 * RecyclerView, two style TextViews, a submit image and row, a preset LinearLayout, and an
 * included block wrapped in its own LayoutCaptionColorBinding. inflate builds the tree and hands
 * it to bind; bind walks the seven IDs in a fixed order, nesting the included block's binding as
 * soon as its view is found. A null lookup jumps past the constructor to a NullPointerException
 * naming that ID, so the instance is created only when every child resolved.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCaptionColorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  /**
   * Holds a nested binding built from the view found under color_select_layout, not the raw view
   * itself.
   */
  @NonNull
  public final LayoutCaptionColorBinding colorSelectLayout;

  @NonNull
  public final TextView dialogueStyleTv;

  @NonNull
  public final TextView plainWhiteStyleTv;

  @NonNull
  public final ImageView propAnimSubmitIv;

  @NonNull
  public final RelativeLayout submitRv;

  @NonNull
  public final LinearLayout subtitleStylePresetLayout;

  private FragmentCaptionColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView colorRecyclerView, @NonNull LayoutCaptionColorBinding colorSelectLayout,
      @NonNull TextView dialogueStyleTv, @NonNull TextView plainWhiteStyleTv,
      @NonNull ImageView propAnimSubmitIv, @NonNull RelativeLayout submitRv,
      @NonNull LinearLayout subtitleStylePresetLayout) {
    this.rootView = rootView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorSelectLayout = colorSelectLayout;
    this.dialogueStyleTv = dialogueStyleTv;
    this.plainWhiteStyleTv = plainWhiteStyleTv;
    this.propAnimSubmitIv = propAnimSubmitIv;
    this.submitRv = submitRv;
    this.subtitleStylePresetLayout = subtitleStylePresetLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_caption_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionColorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      // Looked up as a plain View with no cast; the child's class is left to
      // LayoutCaptionColorBinding.bind.
      View colorSelectLayout;
      id = R.id.color_select_layout;
      colorSelectLayout = ResourceUtils.findViewInGroup(rootView, id);
      if (colorSelectLayout == null) {
        break missingId;
      }
      // The nested bind runs before dialogue_style_tv and the later IDs are looked up, so any
      // exception it raises surfaces first, and the outer missing-ID message is not reached in
      // that case.
      LayoutCaptionColorBinding binding_colorSelectLayout = LayoutCaptionColorBinding.bind(colorSelectLayout);

      id = R.id.dialogue_style_tv;
      TextView dialogueStyleTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (dialogueStyleTv == null) {
        break missingId;
      }

      id = R.id.plain_white_style_tv;
      TextView plainWhiteStyleTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (plainWhiteStyleTv == null) {
        break missingId;
      }

      id = R.id.prop_anim_submit_iv;
      ImageView propAnimSubmitIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (propAnimSubmitIv == null) {
        break missingId;
      }

      // submit_rv and prop_anim_submit_iv also appear in FragmentCaptionFontBinding; R.id
      // constants are shared across layouts, and each binding resolves them only inside the root
      // it was given.
      id = R.id.submit_rv;
      RelativeLayout submitRv = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (submitRv == null) {
        break missingId;
      }

      id = R.id.subtitle_style_preset_layout;
      LinearLayout subtitleStylePresetLayout = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (subtitleStylePresetLayout == null) {
        break missingId;
      }

      return new FragmentCaptionColorBinding((RelativeLayout) rootView, colorRecyclerView,
          binding_colorSelectLayout, dialogueStyleTv, plainWhiteStyleTv, propAnimSubmitIv, submitRv,
          subtitleStylePresetLayout);
    }
    // If, say, plain_white_style_tv is absent, id was last set to R.id.plain_white_style_tv, the
    // three later lookups are skipped, and the message ends with id/plain_white_style_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
