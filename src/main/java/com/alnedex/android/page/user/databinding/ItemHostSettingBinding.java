/*
 * Holds typed references to the four children of the item_host_setting layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands it to bind. bind looks up biz_url,
 * check_iv, env_desc and file_url in that order and builds the holder only when all four are
 * present; otherwise it throws, naming the first missing one.
 */
package com.alnedex.android.page.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.user.R;

public final class ItemHostSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bizUrl;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView envDesc;

  @NonNull
  public final TextView fileUrl;

  private ItemHostSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView bizUrl,
      @NonNull ImageView checkIv, @NonNull TextView envDesc, @NonNull TextView fileUrl) {
    this.rootView = rootView;
    this.bizUrl = bizUrl;
    this.checkIv = checkIv;
    this.envDesc = envDesc;
    this.fileUrl = fileUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHostSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHostSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent provide layout parameters
    // without the inflater attaching the root itself. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_host_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHostSettingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after an early break it still identifies the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.biz_url;
      TextView bizUrl = rootView.findViewById(id);
      if (bizUrl == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.env_desc;
      TextView envDesc = rootView.findViewById(id);
      if (envDesc == null) {
        break missingId;
      }

      id = R.id.file_url;
      TextView fileUrl = rootView.findViewById(id);
      if (fileUrl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a view of another type makes this cast throw.
      return new ItemHostSettingBinding((LinearLayout) rootView, bizUrl, checkIv, envDesc, fileUrl);
    }
    // Example: if check_iv is missing, the break happens after the second lookup and the message
    // reports check_iv's resource name, even though env_desc and file_url were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
