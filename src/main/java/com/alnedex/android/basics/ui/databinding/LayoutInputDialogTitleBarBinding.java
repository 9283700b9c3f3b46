/*
 * Binds layout_input_dialog_title_bar: a FrameLayout root holding an ImageView, closeIv, and a
 * TextView, title. bind looks up close_iv, then title, and throws naming the first one absent, so
 * a returned binding has both.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class LayoutInputDialogTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView title;

  private LayoutInputDialogTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputDialogTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputDialogTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent contributes layout parameters and is touched only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_dialog_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputDialogTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_iv;
      // close_iv is checked first, so with both views missing the reported id is close_iv.
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById returns the root itself or the first descendant carrying this id, so if
      // several views share it, only one is bound.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Needs a FrameLayout root for this cast.
      return new LayoutInputDialogTitleBarBinding((FrameLayout) rootView, closeIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
