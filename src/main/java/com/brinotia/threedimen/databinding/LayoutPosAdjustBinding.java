/*
 * Binds the views of the layout_pos_adjust layout: a close image plus three rows, one each for x,
 * y and z, with each row made of a container, a SeekBar, a progress text and a label text. The
 * inflate overloads inflate the layout and delegate to bind, which resolves each required child by
 * id, in close, x, y, z order, and builds an immutable holder only when all are present. Otherwise
 * bind throws with the name of the first missing id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutPosAdjustBinding {
  /**
   * The root must be a RelativeLayout; unlike the page-two bindings, this cast happens only in the
   * final constructor call, after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closePosIv;

  @NonNull
  public final TextView xPosProgressTv;

  @NonNull
  public final RelativeLayout xPosRl;

  @NonNull
  public final SeekBar xPosSeekBar;

  @NonNull
  public final TextView xTv;

  @NonNull
  public final TextView yPosProgressTv;

  @NonNull
  public final RelativeLayout yPosRl;

  @NonNull
  public final SeekBar yPosSeekBar;

  @NonNull
  public final TextView yTv;

  @NonNull
  public final TextView zPosProgressTv;

  @NonNull
  public final RelativeLayout zPosRl;

  @NonNull
  public final SeekBar zPosSeekBar;

  @NonNull
  public final TextView zTv;

  /**
   * Called only from bind once every argument is known to be non-null; the argument order must
   * match the lookups there.
   */
  private LayoutPosAdjustBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closePosIv,
      @NonNull TextView xPosProgressTv, @NonNull RelativeLayout xPosRl,
      @NonNull SeekBar xPosSeekBar, @NonNull TextView xTv, @NonNull TextView yPosProgressTv,
      @NonNull RelativeLayout yPosRl, @NonNull SeekBar yPosSeekBar, @NonNull TextView yTv,
      @NonNull TextView zPosProgressTv, @NonNull RelativeLayout zPosRl,
      @NonNull SeekBar zPosSeekBar, @NonNull TextView zTv) {
    this.rootView = rootView;
    this.closePosIv = closePosIv;
    this.xPosProgressTv = xPosProgressTv;
    this.xPosRl = xPosRl;
    this.xPosSeekBar = xPosSeekBar;
    this.xTv = xTv;
    this.yPosProgressTv = yPosProgressTv;
    this.yPosRl = yPosRl;
    this.yPosSeekBar = yPosSeekBar;
    this.yTv = yTv;
    this.zPosProgressTv = zPosProgressTv;
    this.zPosRl = zPosRl;
    this.zPosSeekBar = zPosSeekBar;
    this.zTv = zTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pos_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosAdjustBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id left at the value of the failed lookup.
    missingId: {
      id = R.id.close_pos_iv;
      ImageView closePosIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (closePosIv == null) {
        break missingId;
      }

      id = R.id.x_pos_progress_tv;
      TextView xPosProgressTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (xPosProgressTv == null) {
        break missingId;
      }

      id = R.id.x_pos_rl;
      RelativeLayout xPosRl = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (xPosRl == null) {
        break missingId;
      }

      id = R.id.x_pos_seekBar;
      SeekBar xPosSeekBar = (SeekBar) ResourceUtils.findChildViewById(rootView, id);
      if (xPosSeekBar == null) {
        break missingId;
      }

      id = R.id.x_tv;
      TextView xTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (xTv == null) {
        break missingId;
      }

      id = R.id.y_pos_progress_tv;
      TextView yPosProgressTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (yPosProgressTv == null) {
        break missingId;
      }

      id = R.id.y_pos_rl;
      RelativeLayout yPosRl = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (yPosRl == null) {
        break missingId;
      }

      id = R.id.y_pos_seekBar;
      SeekBar yPosSeekBar = (SeekBar) ResourceUtils.findChildViewById(rootView, id);
      if (yPosSeekBar == null) {
        break missingId;
      }

      id = R.id.y_tv;
      TextView yTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (yTv == null) {
        break missingId;
      }

      id = R.id.z_pos_progress_tv;
      TextView zPosProgressTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (zPosProgressTv == null) {
        break missingId;
      }

      id = R.id.z_pos_rl;
      RelativeLayout zPosRl = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (zPosRl == null) {
        break missingId;
      }

      id = R.id.z_pos_seekBar;
      SeekBar zPosSeekBar = (SeekBar) ResourceUtils.findChildViewById(rootView, id);
      if (zPosSeekBar == null) {
        break missingId;
      }

      id = R.id.z_tv;
      TextView zTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (zTv == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups returned non-null.
      return new LayoutPosAdjustBinding((RelativeLayout) rootView, closePosIv, xPosProgressTv,
          xPosRl, xPosSeekBar, xTv, yPosProgressTv, yPosRl, yPosSeekBar, yTv, zPosProgressTv,
          zPosRl, zPosSeekBar, zTv);
    }
    // For example, if the close and x-row lookups succeed and y_pos_progress_tv returns null, id
    // is R.id.y_pos_progress_tv, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
