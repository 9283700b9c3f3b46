/*
 * Binds item_label, a LinearLayout root with two TextViews found by ID. Both inflate overloads
 * hand the root to bind, which throws an exception naming the first ID it cannot find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTagTv;

  @NonNull
  public final TextView tagTv;

  private ItemLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView addTagTv,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.addTagTv = addTagTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the new root, which bind needs, and addView
    // covers the attach case.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id;
    // add_tag_tv is looked up before tag_tv. If add_tag_tv exists and tag_tv does not, id is
    // R.id.tag_tv at the throw.
    missingId: {
      id = R.id.add_tag_tv;
      TextView addTagTv = (TextView) rootView.findViewById(id);
      if (addTagTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = (TextView) rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout.
      return new ItemLabelBinding((LinearLayout) rootView, addTagTv, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
