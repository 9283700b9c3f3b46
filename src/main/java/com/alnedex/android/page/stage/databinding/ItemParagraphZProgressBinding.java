/*
 * Binds the item_paragraph_z_progress layout, whose root is a SquareFrameLayout holding an
 * ImageView, a CardView and a SquareProgressBar. inflate hands the new root to bind, which looks
 * up the three children in a fixed order and returns an instance only when all are present. The
 * field paraAddIv holds a CardView, matching the view type found under the para_add_iv id, not an
 * ImageView.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.widget.SquareFrameLayout;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.zone.paragraph.progress.SquareProgressBar;

public final class ItemParagraphZProgressBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView addActionTemplateIv;

  /**
   * Typed as CardView, so the para_add_iv id in this layout must name a CardView; a view of
   * another type under that id fails in bind.
   */
  @NonNull
  public final CardView paraAddIv;

  @NonNull
  public final SquareProgressBar paraSqPb;

  private ItemParagraphZProgressBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView addActionTemplateIv, @NonNull CardView paraAddIv,
      @NonNull SquareProgressBar paraSqPb) {
    this.rootView = rootView;
    this.addActionTemplateIv = addActionTemplateIv;
    this.paraAddIv = paraAddIv;
    this.paraSqPb = paraSqPb;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParagraphZProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParagraphZProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps layout parameters from the parent without adding the
    // view, so attachToParent controls adding on its own.
    View root = inflater.inflate(R.layout.item_paragraph_z_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParagraphZProgressBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.add_action_template_iv;
      ImageView addActionTemplateIv = rootView.findViewById(id);
      if (addActionTemplateIv == null) {
        break missingId;
      }

      id = R.id.para_add_iv;
      CardView paraAddIv = rootView.findViewById(id);
      if (paraAddIv == null) {
        break missingId;
      }

      id = R.id.para_sq_pb;
      SquareProgressBar paraSqPb = rootView.findViewById(id);
      if (paraSqPb == null) {
        break missingId;
      }

      // The root must be a SquareFrameLayout; any other root type throws ClassCastException here
      // after all three lookups have succeeded.
      return new ItemParagraphZProgressBinding((SquareFrameLayout) rootView, addActionTemplateIv,
          paraAddIv, paraSqPb);
    }
    // The lookup order decides which id is named. With both para_add_iv and para_sq_pb missing,
    // only para_add_iv is reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
