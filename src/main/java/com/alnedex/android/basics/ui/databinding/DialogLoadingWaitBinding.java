/*
 * Binds the dialog_loading_wait layout, a CardView root holding an ImageView for loading content
 * and a title TextView. Both inflate overloads end in bind. Bind checks loading_content_iv first
 * and title_text second, and throws with whichever one it finds absent first.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class DialogLoadingWaitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Must be an ImageView in the layout; a view of another type under loading_content_iv makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView loadingContentIv;

  @NonNull
  public final TextView titleText;

  private DialogLoadingWaitBinding(@NonNull CardView rootView, @NonNull ImageView loadingContentIv,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.loadingContentIv = loadingContentIv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true, the root is added here by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_loading_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingWaitBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.loading_content_iv;
      ImageView loadingContentIv = rootView.findViewById(id);
      if (loadingContentIv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a CardView root; any other root makes the cast throw ClassCastException.
      return new DialogLoadingWaitBinding((CardView) rootView, loadingContentIv, titleText);
    }
    // Uses the id left by the failed lookup; for an absent title_text this is the title_text
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
