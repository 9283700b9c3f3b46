/*
 * Wraps the layout_phone_shell_include layout, whose root is a ConstraintLayout, in one holder. It
 * exposes eighteen child views: text views, clear icons, three EditText inputs, two LinearLayout
 * groups, a color RecyclerView and preview images. inflate builds the view tree and hands it to
 * bind. bind looks each child up by id, in ascending alphabetical order of id name, and returns
 * only once all are found. Otherwise it throws NullPointerException naming the first id in that
 * order that is absent. The root is cast only when building the holder.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

/**
 * Every public field is final and non-null once construction finishes, so callers can use any of
 * them without a null check.
 */
public final class LayoutPhoneShellIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePhoneTv;

  @NonNull
  public final ImageView clearAddressIv;

  @NonNull
  public final ImageView clearPhoneNumberIv;

  @NonNull
  public final ImageView clearReceiverIv;

  @NonNull
  public final TextView commitPhoneOrderTv;

  @NonNull
  public final LinearLayout commitPhoneShellLl;

  @NonNull
  public final TextView commitPhoneShellTv;

  @NonNull
  public final TextView freePhoneShellTv;

  @NonNull
  public final EditText phoneAddressEt;

  @NonNull
  public final LinearLayout phoneBuyInfoLl;

  @NonNull
  public final TextView phoneChangeBitmapTv;

  @NonNull
  public final RecyclerView phoneColorPickView;

  @NonNull
  public final ImageView phonePreviewBroadsideIv;

  @NonNull
  public final EditText phoneReceiverNameEt;

  @NonNull
  public final ImageView phoneShellIv;

  @NonNull
  public final TextView phoneShellTv;

  @NonNull
  public final TextView phoneTypeTv;

  @NonNull
  public final EditText receiverPhoneNumberEt;

  /**
   * Private, so the only way in is bind, which passes views it has already checked for null, in
   * the same order as the fields.
   */
  private LayoutPhoneShellIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePhoneTv, @NonNull ImageView clearAddressIv,
      @NonNull ImageView clearPhoneNumberIv, @NonNull ImageView clearReceiverIv,
      @NonNull TextView commitPhoneOrderTv, @NonNull LinearLayout commitPhoneShellLl,
      @NonNull TextView commitPhoneShellTv, @NonNull TextView freePhoneShellTv,
      @NonNull EditText phoneAddressEt, @NonNull LinearLayout phoneBuyInfoLl,
      @NonNull TextView phoneChangeBitmapTv, @NonNull RecyclerView phoneColorPickView,
      @NonNull ImageView phonePreviewBroadsideIv, @NonNull EditText phoneReceiverNameEt,
      @NonNull ImageView phoneShellIv, @NonNull TextView phoneShellTv, @NonNull TextView phoneTypeTv,
      @NonNull EditText receiverPhoneNumberEt) {
    this.rootView = rootView;
    this.changePhoneTv = changePhoneTv;
    this.clearAddressIv = clearAddressIv;
    this.clearPhoneNumberIv = clearPhoneNumberIv;
    this.clearReceiverIv = clearReceiverIv;
    this.commitPhoneOrderTv = commitPhoneOrderTv;
    this.commitPhoneShellLl = commitPhoneShellLl;
    this.commitPhoneShellTv = commitPhoneShellTv;
    this.freePhoneShellTv = freePhoneShellTv;
    this.phoneAddressEt = phoneAddressEt;
    this.phoneBuyInfoLl = phoneBuyInfoLl;
    this.phoneChangeBitmapTv = phoneChangeBitmapTv;
    this.phoneColorPickView = phoneColorPickView;
    this.phonePreviewBroadsideIv = phonePreviewBroadsideIv;
    this.phoneReceiverNameEt = phoneReceiverNameEt;
    this.phoneShellIv = phoneShellIv;
    this.phoneShellTv = phoneShellTv;
    this.phoneTypeTv = phoneTypeTv;
    this.receiverPhoneNumberEt = receiverPhoneNumberEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneShellIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneShellIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the ConstraintLayout root rather than
    // the parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_phone_shell_include, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneShellIncludeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The eighteen lookups below run in alphabetical order of id name, and each one breaks out
      // on null. The reported id is therefore always the alphabetically first missing one, not the
      // first in the layout's order.
      id = R.id.change_phone_tv;
      TextView changePhoneTv = rootView.findViewById(id);
      if (changePhoneTv == null) {
        break missingId;
      }

      // The three clear icons are checked back to back. Example: if clear_phone_number_iv and
      // clear_receiver_iv are both absent, only clear_phone_number_iv is named.
      id = R.id.clear_address_iv;
      ImageView clearAddressIv = rootView.findViewById(id);
      if (clearAddressIv == null) {
        break missingId;
      }

      id = R.id.clear_phone_number_iv;
      ImageView clearPhoneNumberIv = rootView.findViewById(id);
      if (clearPhoneNumberIv == null) {
        break missingId;
      }

      id = R.id.clear_receiver_iv;
      ImageView clearReceiverIv = rootView.findViewById(id);
      if (clearReceiverIv == null) {
        break missingId;
      }

      // commit_phone_order_tv comes before commit_phone_shell_ll and commit_phone_shell_tv,
      // because "order" sorts before "shell".
      id = R.id.commit_phone_order_tv;
      TextView commitPhoneOrderTv = rootView.findViewById(id);
      if (commitPhoneOrderTv == null) {
        break missingId;
      }

      id = R.id.commit_phone_shell_ll;
      LinearLayout commitPhoneShellLl = rootView.findViewById(id);
      if (commitPhoneShellLl == null) {
        break missingId;
      }

      id = R.id.commit_phone_shell_tv;
      TextView commitPhoneShellTv = rootView.findViewById(id);
      if (commitPhoneShellTv == null) {
        break missingId;
      }

      id = R.id.free_phone_shell_tv;
      TextView freePhoneShellTv = rootView.findViewById(id);
      if (freePhoneShellTv == null) {
        break missingId;
      }

      // phone_address_et is the first of the three EditText lookups. The others are
      // phone_receiver_name_et and receiver_phone_number_et.
      id = R.id.phone_address_et;
      EditText phoneAddressEt = rootView.findViewById(id);
      if (phoneAddressEt == null) {
        break missingId;
      }

      id = R.id.phone_buy_info_ll;
      LinearLayout phoneBuyInfoLl = rootView.findViewById(id);
      if (phoneBuyInfoLl == null) {
        break missingId;
      }

      id = R.id.phone_change_bitmap_tv;
      TextView phoneChangeBitmapTv = rootView.findViewById(id);
      if (phoneChangeBitmapTv == null) {
        break missingId;
      }

      // The color picker is a RecyclerView. Finding it here does not attach any adapter or layout
      // manager.
      id = R.id.phone_color_pick_view;
      RecyclerView phoneColorPickView = rootView.findViewById(id);
      if (phoneColorPickView == null) {
        break missingId;
      }

      id = R.id.phone_preview_broadside_iv;
      ImageView phonePreviewBroadsideIv = rootView.findViewById(id);
      if (phonePreviewBroadsideIv == null) {
        break missingId;
      }

      id = R.id.phone_receiver_name_et;
      EditText phoneReceiverNameEt = rootView.findViewById(id);
      if (phoneReceiverNameEt == null) {
        break missingId;
      }

      // phone_shell_iv and phone_shell_tv differ only in suffix, and the iv lookup runs first.
      // Both must exist, with the types cast here, or the binding fails.
      id = R.id.phone_shell_iv;
      ImageView phoneShellIv = rootView.findViewById(id);
      if (phoneShellIv == null) {
        break missingId;
      }

      id = R.id.phone_shell_tv;
      TextView phoneShellTv = rootView.findViewById(id);
      if (phoneShellTv == null) {
        break missingId;
      }

      id = R.id.phone_type_tv;
      TextView phoneTypeTv = rootView.findViewById(id);
      if (phoneTypeTv == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all eighteen ids were found under
      // this root.
      id = R.id.receiver_phone_number_et;
      EditText receiverPhoneNumberEt = rootView.findViewById(id);
      if (receiverPhoneNumberEt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has passed. A root of another
      // type then throws ClassCastException instead of NullPointerException.
      return new LayoutPhoneShellIncludeBinding((ConstraintLayout) rootView, changePhoneTv,
          clearAddressIv, clearPhoneNumberIv, clearReceiverIv, commitPhoneOrderTv,
          commitPhoneShellLl, commitPhoneShellTv, freePhoneShellTv, phoneAddressEt, phoneBuyInfoLl,
          phoneChangeBitmapTv, phoneColorPickView, phonePreviewBroadsideIv, phoneReceiverNameEt,
          phoneShellIv, phoneShellTv, phoneTypeTv, receiverPhoneNumberEt);
    }
    // id still holds the value from the step that broke out, so the name always matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
