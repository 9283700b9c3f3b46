/*
 * Binds the caption edit layout, a RelativeLayout root holding an EditText, an ImageView and a
 * TextView, into typed public fields. inflate builds the tree, optionally adds it to a parent and
 * passes it to bind. bind checks each child ID in turn and throws with the resource name of the
 * first one not found. The root serves twice, as rootView and as editLayout.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class LayoutCaptionEditBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInputEt;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final ImageView editPositionIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public static LayoutCaptionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutCaptionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_caption_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private LayoutCaptionEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editInputEt, @NonNull RelativeLayout editLayout,
      @NonNull ImageView editPositionIv, @NonNull TextView hintTv) {
    this.rootView = rootView;
    this.editInputEt = editInputEt;
    this.editLayout = editLayout;
    this.editPositionIv = editPositionIv;
    this.hintTv = hintTv;
  }

  @NonNull
  public static LayoutCaptionEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_input_et;
      EditText editInputEt = (EditText) ResourceUtils.findViewInGroup(rootView, id);
      if (editInputEt == null) {
        break missingId;
      }

      // editLayout is the root itself, not a looked-up child, so it needs no null check and leaves
      // id unchanged. editLayout and getRootView() return the same object.
      RelativeLayout editLayout = (RelativeLayout) rootView;

      id = R.id.edit_position_iv;
      ImageView editPositionIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (editPositionIv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      return new LayoutCaptionEditBinding((RelativeLayout) rootView, editInputEt, editLayout,
          editPositionIv, hintTv);
    }
    // Only the ID set just before the failed lookup reaches here. edit_input_et, edit_position_iv
    // and hint_tv are checked in that order, so if several are missing only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
