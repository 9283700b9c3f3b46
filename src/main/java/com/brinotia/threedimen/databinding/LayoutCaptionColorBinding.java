/*
 * Holds typed references to the views of the caption colour layout: a LinearLayout root containing
 * a RelativeLayout, two ImageViews, a ColorPickerView and a plain View. inflate creates the view
 * tree without attaching it, optionally adds it to a parent, then hands it to bind. bind resolves
 * each child by ID and throws if any is absent. The public fields are final, so a binding always
 * refers to the views it was built from.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.brinotia.threedimen.fragment.caption.ColorPickerView;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutCaptionColorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final ImageView closeColorIv;

  @NonNull
  public final ColorPickerView colorCpv;

  @NonNull
  public final ImageView confirmColorIv;

  @NonNull
  public final View lineV;

  @NonNull
  public static LayoutCaptionColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutCaptionColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attachment, if
    // wanted, is done by addView below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_caption_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutCaptionColorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomRl, @NonNull ImageView closeColorIv,
      @NonNull ColorPickerView colorCpv, @NonNull ImageView confirmColorIv, @NonNull View lineV) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.closeColorIv = closeColorIv;
    this.colorCpv = colorCpv;
    this.confirmColorIv = confirmColorIv;
    this.lineV = lineV;
  }

  @NonNull
  public static LayoutCaptionColorBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the first
    // missing one.
    int id;
    // Every failed lookup breaks out of this labeled block. Falling out of it means a child was
    // missing, while success returns from inside the block.
    missingId: {
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.close_color_iv;
      ImageView closeColorIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (closeColorIv == null) {
        break missingId;
      }

      id = R.id.color_cpv;
      ColorPickerView colorCpv = (ColorPickerView) ResourceUtils.findViewInGroup(rootView, id);
      if (colorCpv == null) {
        break missingId;
      }

      id = R.id.confirm_color_iv;
      ImageView confirmColorIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (confirmColorIv == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ResourceUtils.findViewInGroup(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutCaptionColorBinding((LinearLayout) rootView, bottomRl, closeColorIv,
          colorCpv, confirmColorIv, lineV);
    }
    // Example: if bottom_rl and close_color_iv resolve but color_cpv does not, id still holds
    // R.id.color_cpv here. The exception message therefore names that entry, and the lookups for
    // confirm_color_iv and line_v never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
