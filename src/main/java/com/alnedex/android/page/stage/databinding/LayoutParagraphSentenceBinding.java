/*
 * Gives typed access to the layout_paragraph_sentence layout, whose FrameLayout root holds a
 * CardView, a TextView and an AppCompatImageView. The inflate overloads build the tree and hand
 * its root to bind. bind looks up the three children and builds the binding only when all are
 * present.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutParagraphSentenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView contentSentenceView;

  @NonNull
  public final TextView paragraphItemTv;

  @NonNull
  public final AppCompatImageView showParagraphItemBtn;

  /**
   * Private; bind is its only caller, so the three child fields are never null.
   */
  private LayoutParagraphSentenceBinding(@NonNull FrameLayout rootView,
      @NonNull CardView contentSentenceView, @NonNull TextView paragraphItemTv,
      @NonNull AppCompatImageView showParagraphItemBtn) {
    this.rootView = rootView;
    this.contentSentenceView = contentSentenceView;
    this.paragraphItemTv = paragraphItemTv;
    this.showParagraphItemBtn = showParagraphItemBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParagraphSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParagraphSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root comes back rather than the parent. An explicit
    // addView follows if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paragraph_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParagraphSentenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are searched under rootView in the order card, text, button. For example, if only
    // show_paragraph_item_btn is missing, the first two lookups succeed and id ends at
    // R.id.show_paragraph_item_btn.
    missingId: {
      id = R.id.content_sentence_view;
      CardView contentSentenceView = rootView.findViewById(id);
      if (contentSentenceView == null) {
        break missingId;
      }

      id = R.id.paragraph_item_tv;
      TextView paragraphItemTv = rootView.findViewById(id);
      if (paragraphItemTv == null) {
        break missingId;
      }

      id = R.id.show_paragraph_item_btn;
      AppCompatImageView showParagraphItemBtn = rootView.findViewById(id);
      if (showParagraphItemBtn == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new LayoutParagraphSentenceBinding((FrameLayout) rootView, contentSentenceView,
          paragraphItemTv, showParagraphItemBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
