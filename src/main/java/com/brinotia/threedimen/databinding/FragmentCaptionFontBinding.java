/*
 * Binds the fragment_caption_font layout, a LinearLayout root holding a font RecyclerView, a
 * submit ImageView and a submit RelativeLayout. The inflate overloads build the tree and delegate
 * to bind, which checks the three IDs in order and returns a binding only when all resolve; the
 * first null lookup ends in a NullPointerException naming that ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentCaptionFontBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to LinearLayout, whereas
   * FragmentCaptionColorBinding casts its root to RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final ImageView propAnimSubmitIv;

  @NonNull
  public final RelativeLayout submitRv;

  private FragmentCaptionFontBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fontRecyclerView, @NonNull ImageView propAnimSubmitIv,
      @NonNull RelativeLayout submitRv) {
    this.rootView = rootView;
    this.fontRecyclerView = fontRecyclerView;
    this.propAnimSubmitIv = propAnimSubmitIv;
    this.submitRv = submitRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent contributes only layout parameters; attaching is left to
    // the addView call when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_caption_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionFontBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.font_recycler_view;
      RecyclerView fontRecyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = R.id.prop_anim_submit_iv;
      ImageView propAnimSubmitIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (propAnimSubmitIv == null) {
        break missingId;
      }

      id = R.id.submit_rv;
      RelativeLayout submitRv = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (submitRv == null) {
        break missingId;
      }

      return new FragmentCaptionFontBinding((LinearLayout) rootView, fontRecyclerView,
          propAnimSubmitIv, submitRv);
    }
    // Example: with font_recycler_view present but prop_anim_submit_iv absent, id equals
    // R.id.prop_anim_submit_iv at the break, submit_rv is never looked up, and the message ends
    // with id/prop_anim_submit_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
