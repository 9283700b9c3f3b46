/*
 * Binds dialog_paint_attr, exposing a confirm text view, a PaintShowView and a SeekBar. bind
 * resolves them in that order under the root and throws with the resource name of the first ID it
 * cannot find; inflate inflates the layout detached, attaches it on request and then calls bind.
 * The fields are final, so the same three views are returned for the life of the binding.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.tool.ui.paint.PaintShowView;

public final class DialogPaintAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okTv;

  /**
   * The cast in bind requires the view at R.id.paint_show_view to be a PaintShowView or a subclass
   * of it.
   */
  @NonNull
  public final PaintShowView paintShowView;

  @NonNull
  public final SeekBar paintSizeSeekBar;

  private DialogPaintAttrBinding(@NonNull LinearLayout rootView, @NonNull TextView okTv,
      @NonNull PaintShowView paintShowView, @NonNull SeekBar paintSizeSeekBar) {
    this.rootView = rootView;
    this.okTv = okTv;
    this.paintShowView = paintShowView;
    this.paintSizeSeekBar = paintSizeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaintAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaintAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, supplies layout parameters for the root; the view is added to it only when
    // attachToParent is true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_paint_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaintAttrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ok_tv;
      TextView okTv = (TextView) rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.paint_show_view;
      PaintShowView paintShowView = (PaintShowView) rootView.findViewById(id);
      if (paintShowView == null) {
        break missingId;
      }

      id = R.id.paint_size_seek_bar;
      // A view with this ID that is not a SeekBar makes the cast throw ClassCastException rather
      // than the missing-view exception.
      SeekBar paintSizeSeekBar = (SeekBar) rootView.findViewById(id);
      if (paintSizeSeekBar == null) {
        break missingId;
      }

      return new DialogPaintAttrBinding((LinearLayout) rootView, okTv, paintShowView,
          paintSizeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
