/*
 * Binds the layout_paragraph_thumb_v_list layout to typed fields: a LinearLayout root holding a
 * nested LinearLayout, a RecyclerView and three AppCompatImageViews. Construction always goes
 * through bind, reached directly or from either inflate overload. bind aborts on the first child
 * id it cannot find, so a returned binding has all five views.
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

public final class LayoutParagraphThumbVListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout paragraphContainerLy;

  @NonNull
  public final RecyclerView paragraphRecyclerView;

  @NonNull
  public final AppCompatImageView showParagraphListBtn;

  @NonNull
  public final AppCompatImageView showParagraphListBtn2;

  @NonNull
  public final AppCompatImageView showParagraphListPlayIv;

  private LayoutParagraphThumbVListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paragraphContainerLy, @NonNull RecyclerView paragraphRecyclerView,
      @NonNull AppCompatImageView showParagraphListBtn,
      @NonNull AppCompatImageView showParagraphListBtn2,
      @NonNull AppCompatImageView showParagraphListPlayIv) {
    this.rootView = rootView;
    this.paragraphContainerLy = paragraphContainerLy;
    this.paragraphRecyclerView = paragraphRecyclerView;
    this.showParagraphListBtn = showParagraphListBtn;
    this.showParagraphListBtn2 = showParagraphListBtn2;
    this.showParagraphListPlayIv = showParagraphListPlayIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParagraphThumbVListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParagraphThumbVListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root, and attaching afterwards with
    // addView keeps that. parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.layout_paragraph_thumb_v_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParagraphThumbVListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. For example, with show_paragraph_list_btn present and
    // show_paragraph_list_btn2 absent, three lookups pass, id is left at
    // R.id.show_paragraph_list_btn2, and the play view is not searched.
    missingId: {
      id = R.id.paragraph_container_ly;
      LinearLayout paragraphContainerLy = rootView.findViewById(id);
      if (paragraphContainerLy == null) {
        break missingId;
      }

      id = R.id.paragraph_recycler_view;
      RecyclerView paragraphRecyclerView = rootView.findViewById(id);
      if (paragraphRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_paragraph_list_btn;
      AppCompatImageView showParagraphListBtn = rootView.findViewById(id);
      if (showParagraphListBtn == null) {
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

      // Casting rootView to LinearLayout throws ClassCastException when the root has another type.
      return new LayoutParagraphThumbVListBinding((LinearLayout) rootView, paragraphContainerLy,
          paragraphRecyclerView, showParagraphListBtn, showParagraphListBtn2,
          showParagraphListPlayIv);
    }
    // The resource name of the first missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
