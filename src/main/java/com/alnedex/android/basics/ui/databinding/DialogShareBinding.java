/*
 * Holds typed references to the FrameLayout root of the dialog_share layout and its five TextView
 * children, so callers can reach them without repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order. It either returns a binding whose fields
 * are all set or throws, so a returned instance never carries a null view.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

/**
 * Immutable once built: every field is final and is set only by the private constructor, which
 * only bind calls.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView saveToLocal;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareTiktok;

  @NonNull
  public final TextView shareWxFriend;

  @NonNull
  public final TextView shareWxZone;

  private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull TextView saveToLocal,
      @NonNull TextView shareQq, @NonNull TextView shareTiktok, @NonNull TextView shareWxFriend,
      @NonNull TextView shareWxZone) {
    this.rootView = rootView;
    this.saveToLocal = saveToLocal;
    this.shareQq = shareQq;
    this.shareTiktok = shareTiktok;
    this.shareWxFriend = shareWxFriend;
    this.shareWxZone = shareWxZone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // from it without attaching. Attaching happens on the next lines only when asked, and asking
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.share_tiktok;
      TextView shareTiktok = rootView.findViewById(id);
      if (shareTiktok == null) {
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

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new DialogShareBinding((FrameLayout) rootView, saveToLocal, shareQq, shareTiktok,
          shareWxFriend, shareWxZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
