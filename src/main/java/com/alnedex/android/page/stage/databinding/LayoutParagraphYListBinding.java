/*
 * Wraps the views of the layout_paragraph_y_list layout in one holder, either by inflating that
 * layout or by binding a view tree the caller already has. Both inflate overloads end in bind,
 * which searches the tree once and checks that four child views exist. It then stores them, with
 * the root, in final fields. The root must be a ConstraintLayout, and the same object also serves
 * as paraContainer. If a child is absent, bind throws NullPointerException naming the first
 * missing id, so no half-filled holder is ever returned.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutParagraphYListBinding implements ViewBinding {
  /**
   * Holds the same object as paraContainer, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Needs no id lookup: it is the root itself cast to ConstraintLayout, so bind can never report
   * it as missing.
   */
  @NonNull
  public final ConstraintLayout paraContainer;

  @NonNull
  public final LinearLayout paraListContainer;

  @NonNull
  public final RecyclerView paragraphRecyclerView;

  @NonNull
  public final AppCompatImageView showParagraphListBtn2;

  @NonNull
  public final AppCompatImageView showParagraphListPlayIv;

  private LayoutParagraphYListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paraContainer, @NonNull LinearLayout paraListContainer,
      @NonNull RecyclerView paragraphRecyclerView, @NonNull AppCompatImageView showParagraphListBtn2,
      @NonNull AppCompatImageView showParagraphListPlayIv) {
    this.rootView = rootView;
    this.paraContainer = paraContainer;
    this.paraListContainer = paraListContainer;
    this.paragraphRecyclerView = paragraphRecyclerView;
    this.showParagraphListBtn2 = showParagraphListBtn2;
    this.showParagraphListPlayIv = showParagraphListPlayIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParagraphYListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParagraphYListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, while the root returned here stays the inflated layout rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.layout_paragraph_y_list, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParagraphYListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before the child checks run.
      ConstraintLayout paraContainer = (ConstraintLayout) rootView;

      id = R.id.para_list_container;
      LinearLayout paraListContainer = rootView.findViewById(id);
      if (paraListContainer == null) {
        break missingId;
      }

      // Example: if para_list_container is found but this lookup returns null, the break leaves id
      // holding paragraph_recycler_view's id, and the message below names that resource.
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

      return new LayoutParagraphYListBinding((ConstraintLayout) rootView, paraContainer,
          paraListContainer, paragraphRecyclerView, showParagraphListBtn2,
          showParagraphListPlayIv);
    }
    // getResourceName turns the int id left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
