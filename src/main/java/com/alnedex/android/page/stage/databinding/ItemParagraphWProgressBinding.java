/*
 * Binds the item_paragraph_w_progress layout, a FrameLayout root holding an ImageView and a
 * SquareProgressBar. inflate always goes through bind, which checks both children by id in order
 * and throws NullPointerException naming the first one that is absent. Each returned instance
 * therefore has every field set.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.zone.paragraph.progress.SquareProgressBar;

public final class ItemParagraphWProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paraAddIv;

  @NonNull
  public final SquareProgressBar paraSqPb;

  private ItemParagraphWProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paraAddIv, @NonNull SquareProgressBar paraSqPb) {
    this.rootView = rootView;
    this.paraAddIv = paraAddIv;
    this.paraSqPb = paraSqPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParagraphWProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParagraphWProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is added to below, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_paragraph_w_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParagraphWProgressBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.para_add_iv;
      ImageView paraAddIv = rootView.findViewById(id);
      if (paraAddIv == null) {
        break missingId;
      }

      id = R.id.para_sq_pb;
      SquareProgressBar paraSqPb = rootView.findViewById(id);
      if (paraSqPb == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even when both
      // children were found.
      return new ItemParagraphWProgressBinding((FrameLayout) rootView, paraAddIv, paraSqPb);
    }
    // If para_add_iv resolves but para_sq_pb does not, id is R.id.para_sq_pb, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
