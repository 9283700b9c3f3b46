/*
 * Finds the seven required children of the dialog_force_message layout, which has a RelativeLayout
 * root: a close ImageView, a LinearLayout copy row and five TextViews for title, content, copy,
 * click and wechatServiceCount. Instances come only from inflate or bind. Bind goes through the
 * ids in a fixed order and throws NullPointerException with the first one it cannot find, so a
 * binding is either complete or never created.
 */
package com.alnedex.android.basics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.basics.ui.R;

public final class DialogForceMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView forceMsgClick;

  @NonNull
  public final TextView forceMsgContent;

  @NonNull
  public final TextView forceMsgCopy;

  /**
   * This is the only LinearLayout field, so the lookup in bind must find a LinearLayout under
   * force_msg_copy_ll, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout forceMsgCopyLl;

  @NonNull
  public final TextView forceMsgTitle;

  @NonNull
  public final TextView wechatServiceCount;

  private DialogForceMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView forceMsgClick,
      @NonNull TextView forceMsgContent, @NonNull TextView forceMsgCopy,
      @NonNull LinearLayout forceMsgCopyLl, @NonNull TextView forceMsgTitle,
      @NonNull TextView wechatServiceCount) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.forceMsgClick = forceMsgClick;
    this.forceMsgContent = forceMsgContent;
    this.forceMsgCopy = forceMsgCopy;
    this.forceMsgCopyLl = forceMsgCopyLl;
    this.forceMsgTitle = forceMsgTitle;
    this.wechatServiceCount = wechatServiceCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. The addView below does the
    // attaching, so a null parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_force_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceMessageBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first missing one is reported.
    int id;
    // The order of lookups decides which id is reported: if both force_msg_copy and
    // wechat_service_count are absent, only force_msg_copy appears in the message.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.force_msg_click;
      TextView forceMsgClick = rootView.findViewById(id);
      if (forceMsgClick == null) {
        break missingId;
      }

      id = R.id.force_msg_content;
      TextView forceMsgContent = rootView.findViewById(id);
      if (forceMsgContent == null) {
        break missingId;
      }

      id = R.id.force_msg_copy;
      TextView forceMsgCopy = rootView.findViewById(id);
      if (forceMsgCopy == null) {
        break missingId;
      }

      id = R.id.force_msg_copy_ll;
      LinearLayout forceMsgCopyLl = rootView.findViewById(id);
      if (forceMsgCopyLl == null) {
        break missingId;
      }

      id = R.id.force_msg_title;
      TextView forceMsgTitle = rootView.findViewById(id);
      if (forceMsgTitle == null) {
        break missingId;
      }

      id = R.id.wechat_service_count;
      TextView wechatServiceCount = rootView.findViewById(id);
      if (wechatServiceCount == null) {
        break missingId;
      }

      // Any root other than a RelativeLayout fails this cast with ClassCastException.
      return new DialogForceMessageBinding((RelativeLayout) rootView, closeIv, forceMsgClick,
          forceMsgContent, forceMsgCopy, forceMsgCopyLl, forceMsgTitle, wechatServiceCount);
    }
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
