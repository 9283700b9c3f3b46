/*
 * Wraps the layout_paragraphs layout in one holder whose only child reference is the paragraph
 * RecyclerView. Both inflate overloads hand the inflated root to bind, which finds that
 * RecyclerView by id. bind then casts the root to LinearLayout and returns the holder, or throws
 * NullPointerException naming the id if the RecyclerView is absent.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutParagraphsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView paragraphRecyclerView;

  private LayoutParagraphsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView paragraphRecyclerView) {
    this.rootView = rootView;
    this.paragraphRecyclerView = paragraphRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParagraphsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParagraphsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout's own root. A parent passed here
    // only contributes layout params.
    View root = inflater.inflate(R.layout.layout_paragraphs, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParagraphsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports paragraph_recycler_view.
      id = R.id.paragraph_recycler_view;
      RecyclerView paragraphRecyclerView = rootView.findViewById(id);
      if (paragraphRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup has succeeded, so a root that is not a
      // LinearLayout fails with ClassCastException rather than NullPointerException.
      return new LayoutParagraphsBinding((LinearLayout) rootView, paragraphRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
