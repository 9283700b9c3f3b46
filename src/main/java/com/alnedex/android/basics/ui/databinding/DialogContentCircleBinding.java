/*
 * Maps the dialog_content_circle layout, a LinearLayout, onto five required TextViews:
 * saveToLocal, shareQq, shareSystem, shareWxFriend and shareWxZone. inflate builds the views and
 * passes the root to bind. Bind looks up each id in the declared order and builds the binding only
 * once all five are found; otherwise it throws with the first id it could not find.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

/**
 * Keeps only the references found when bind ran; because the fields are final, it never queries
 * the tree again, so views replaced later are not picked up.
 */
public final class DialogContentCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saveToLocal;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareSystem;

  @NonNull
  public final TextView shareWxFriend;

  @NonNull
  public final TextView shareWxZone;

  private DialogContentCircleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView saveToLocal, @NonNull TextView shareQq, @NonNull TextView shareSystem,
      @NonNull TextView shareWxFriend, @NonNull TextView shareWxZone) {
    this.rootView = rootView;
    this.saveToLocal = saveToLocal;
    this.shareQq = shareQq;
    this.shareSystem = shareSystem;
    this.shareWxFriend = shareWxFriend;
    this.shareWxZone = shareWxZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_content_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentCircleBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first missing one is reported.
    int id;
    // For example, if share_system is absent, the first two lookups succeed, the third returns
    // null, and the exception names share_system; the last two ids are never checked.
    missingId: {
      id = R.id.save_to_local;
      TextView saveToLocal = rootView.findViewById(id);
      if (saveToLocal == null) {
        break missingId;
      }

      id = R.id.share_qq;
      TextView shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_system;
      TextView shareSystem = rootView.findViewById(id);
      if (shareSystem == null) {
        break missingId;
      }

      id = R.id.share_wx_friend;
      TextView shareWxFriend = rootView.findViewById(id);
      if (shareWxFriend == null) {
        break missingId;
      }

      id = R.id.share_wx_zone;
      TextView shareWxZone = rootView.findViewById(id);
      if (shareWxZone == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new DialogContentCircleBinding((LinearLayout) rootView, saveToLocal, shareQq,
          shareSystem, shareWxFriend, shareWxZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
