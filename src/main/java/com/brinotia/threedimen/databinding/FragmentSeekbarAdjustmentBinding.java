/*
 * Gives typed references to the three views of the fragment_seekbar_adjustment layout, whose root
 * is a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * each view by ID and creates the binding only when none is null.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentSeekbarAdjustmentBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView propAnimSubmitIv;

  @NonNull
  public final RelativeLayout submitRv;

  @NonNull
  public final SeekBar volumeSb;

  private FragmentSeekbarAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView propAnimSubmitIv, @NonNull RelativeLayout submitRv,
      @NonNull SeekBar volumeSb) {
    this.rootView = rootView;
    this.propAnimSubmitIv = propAnimSubmitIv;
    this.submitRv = submitRv;
    this.volumeSb = volumeSb;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller attaches the root and gives it LayoutParams.
   */
  @NonNull
  public static FragmentSeekbarAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflate so the layout root, not the parent, is returned for bind; attaching by
   * addView requires a non-null parent.
   */
  @NonNull
  public static FragmentSeekbarAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seekbar_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds the ID being checked at each step, in the order prop_anim_submit_iv, submit_rv,
   * volume_sb. If submit_rv is absent, id is R.id.submit_rv at the break, and volume_sb is never
   * looked up.
   */
  @NonNull
  public static FragmentSeekbarAdjustmentBinding bind(@NonNull View rootView) {
    int id;
      missingId:
    {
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

      id = R.id.volume_sb;
      SeekBar volumeSb = (SeekBar) ResourceUtils.findViewInGroup(rootView, id);
      if (volumeSb == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView throws ClassCastException if the layout's top element is
      // of another type.
      return new FragmentSeekbarAdjustmentBinding((LinearLayout) rootView, propAnimSubmitIv,
          submitRv, volumeSb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
