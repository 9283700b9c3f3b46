/*
 * Exposes typed references into the layout_paragraph_w_list layout: a LinearLayout root, a
 * RecyclerView and two AppCompatImageViews. Both inflate overloads inflate and then call bind.
 * bind finds the three children or throws, and only then calls the private constructor.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutParagraphWListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView paragraphRecyclerView;

  @NonNull
  public final AppCompatImageView showParagraphListBtn2;

  @NonNull
  public final AppCompatImageView showParagraphListPlayIv;

  /**
   * Receives only views bind has already found, so no field is null.
   */
  private LayoutParagraphWListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paragraphRecyclerView,
      @NonNull AppCompatImageView showParagraphListBtn2,
      @NonNull AppCompatImageView showParagraphListPlayIv) {
    this.rootView = rootView;
    this.paragraphRecyclerView = paragraphRecyclerView;
    this.showParagraphListBtn2 = showParagraphListBtn2;
    this.showParagraphListPlayIv = showParagraphListPlayIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParagraphWListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParagraphWListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself. A requested attach follows through
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paragraph_w_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParagraphWListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are tried in the order recycler, button, play view. For example, a layout lacking
    // show_paragraph_list_play_iv passes two lookups, then breaks with id at
    // R.id.show_paragraph_list_play_iv.
    missingId: {
      id = R.id.paragraph_recycler_view;
      RecyclerView paragraphRecyclerView = rootView.findViewById(id);
      if (paragraphRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_paragraph_list_btn2;
      AppCompatImageView showParagraphListBtn2 = rootView.findViewById(id);
      if (showParagraphListBtn2 == null) {
        break missingId;
      }

      id = R.id.show_paragraph_list_play_iv;
      AppCompatImageView showParagraphListPlayIv = rootView.findViewById(id);
      if (showParagraphListPlayIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes the cast throw ClassCastException.
      return new LayoutParagraphWListBinding((LinearLayout) rootView, paragraphRecyclerView,
          showParagraphListBtn2, showParagraphListPlayIv);
    }
    // Exits with a NullPointerException whose message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
