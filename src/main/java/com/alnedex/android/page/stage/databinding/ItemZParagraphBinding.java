/*
 * Gives typed access to the item_z_paragraph layout: a FrameLayout root holding an index text view
 * and an image view. Inflating or binding an existing view both reach bind, which finds each child
 * by ID and throws, naming the missing ID, if one is absent. Once built, the instance keeps the
 * same references.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemZParagraphBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView elementIndexTv;

  @NonNull
  public final ImageView elementIv;

  /**
   * Private; bind is the only caller and has already rejected null views.
   */
  private ItemZParagraphBinding(@NonNull FrameLayout rootView, @NonNull TextView elementIndexTv,
      @NonNull ImageView elementIv) {
    this.rootView = rootView;
    this.elementIndexTv = elementIndexTv;
    this.elementIv = elementIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached here; when attachToParent is true
    // the view is added below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_z_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZParagraphBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, with id still set to the failed ID; success returns
    // before the throw is reached.
    missingId: {
      id = R.id.element_index_tv;
      TextView elementIndexTv = rootView.findViewById(id);
      if (elementIndexTv == null) {
        break missingId;
      }

      id = R.id.element_iv;
      ImageView elementIv = rootView.findViewById(id);
      if (elementIv == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root of the view passed in is not a FrameLayout.
      return new ItemZParagraphBinding((FrameLayout) rootView, elementIndexTv, elementIv);
    }
    // The resource name makes the exception message name the missing view instead of showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
