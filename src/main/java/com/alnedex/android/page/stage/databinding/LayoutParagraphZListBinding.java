/*
 * Wraps the views of the layout_paragraph_z_list layout in one holder, built either by inflating
 * that layout or by binding an existing view tree. Each inflate call leads to bind, which needs
 * the root to be a LinearLayout and uses it as paraContainer. It then finds three children by id
 * and keeps them in final fields. The first child that cannot be found stops the binding with a
 * NullPointerException naming its id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutParagraphZListBinding implements ViewBinding {
  /**
   * The same LinearLayout instance as paraContainer, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paraContainer;

  @NonNull
  public final RecyclerView paragraphRecyclerView;

  @NonNull
  public final AppCompatImageView showParagraphListPlayIv;

  @NonNull
  public final TextView showParagraphListPlayTv;

  private LayoutParagraphZListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paraContainer, @NonNull RecyclerView paragraphRecyclerView,
      @NonNull AppCompatImageView showParagraphListPlayIv, @NonNull TextView showParagraphListPlayTv) {
    this.rootView = rootView;
    this.paraContainer = paraContainer;
    this.paragraphRecyclerView = paragraphRecyclerView;
    this.showParagraphListPlayIv = showParagraphListPlayIv;
    this.showParagraphListPlayTv = showParagraphListPlayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParagraphZListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParagraphZListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, so bind receives the inflated root rather than the
    // parent, while a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_paragraph_z_list, parent, false);
    // A true flag with a null parent fails here, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParagraphZListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs first, so a root of another type fails with ClassCastException before any
      // lookup.
      LinearLayout paraContainer = (LinearLayout) rootView;

      id = R.id.paragraph_recycler_view;
      RecyclerView paragraphRecyclerView = rootView.findViewById(id);
      if (paragraphRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_paragraph_list_play_iv;
      AppCompatImageView showParagraphListPlayIv = rootView.findViewById(id);
      if (showParagraphListPlayIv == null) {
        break missingId;
      }

      // Example: if the first two lookups succeed and this one returns null, the message reports
      // show_paragraph_list_play_tv.
      id = R.id.show_paragraph_list_play_tv;
      TextView showParagraphListPlayTv = rootView.findViewById(id);
      if (showParagraphListPlayTv == null) {
        break missingId;
      }

      return new LayoutParagraphZListBinding((LinearLayout) rootView, paraContainer,
          paragraphRecyclerView, showParagraphListPlayIv, showParagraphListPlayTv);
    }
    // The id still holds the value from the step that broke out, so the name matches the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
