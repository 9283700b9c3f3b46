/*
 * Holds typed references into bgm_custom_download_content: a container, a list, an input field
 * with its row and two icon buttons. bind checks the five child IDs in a fixed order and fails on
 * the first that cannot be found, while the root's own ConstraintLayout fills the container field
 * with no lookup. inflate produces a detached tree, adds it to a parent only on request and then
 * binds it, so both entry points end with the same checked binding.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class BgmCustomDownloadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; no ID lookup backs it.
   */
  @NonNull
  public final ConstraintLayout bgmCustomDownloadLy;

  @NonNull
  public final RecyclerView bgmCustomDownloadRy;

  @NonNull
  public final ImageView bgmCustomInputDeleteIv;

  @NonNull
  public final ImageView bgmCustomInputDownloadIv;

  @NonNull
  public final EditText bgmCustomInputEt;

  @NonNull
  public final RelativeLayout bgmCustomInputLy;

  /**
   * Private; bind checks every argument before reaching this, so each field is non-null for the
   * life of the binding.
   */
  private BgmCustomDownloadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgmCustomDownloadLy, @NonNull RecyclerView bgmCustomDownloadRy,
      @NonNull ImageView bgmCustomInputDeleteIv, @NonNull ImageView bgmCustomInputDownloadIv,
      @NonNull EditText bgmCustomInputEt, @NonNull RelativeLayout bgmCustomInputLy) {
    this.rootView = rootView;
    this.bgmCustomDownloadLy = bgmCustomDownloadLy;
    this.bgmCustomDownloadRy = bgmCustomDownloadRy;
    this.bgmCustomInputDeleteIv = bgmCustomInputDeleteIv;
    this.bgmCustomInputDownloadIv = bgmCustomInputDownloadIv;
    this.bgmCustomInputEt = bgmCustomInputEt;
    this.bgmCustomInputLy = bgmCustomInputLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgmCustomDownloadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgmCustomDownloadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still uses parent, when given, to build layout parameters for
    // the root, and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bgm_custom_download_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgmCustomDownloadContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Taken from the root by a plain cast, so it cannot trigger the missing-view path; a root of
      // another type throws ClassCastException here instead.
      ConstraintLayout bgmCustomDownloadLy = (ConstraintLayout) rootView;

      id = R.id.bgm_custom_download_ry;
      RecyclerView bgmCustomDownloadRy = (RecyclerView) rootView.findViewById(id);
      if (bgmCustomDownloadRy == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_delete_iv;
      ImageView bgmCustomInputDeleteIv = (ImageView) rootView.findViewById(id);
      if (bgmCustomInputDeleteIv == null) {
        break missingId;
      }

      // Each check sets id before its lookup, so at the break id names the view that failed: if
      // the delete icon is found but the download icon is not, id is
      // R.id.bgm_custom_input_download_iv and the two later views are never searched.
      id = R.id.bgm_custom_input_download_iv;
      ImageView bgmCustomInputDownloadIv = (ImageView) rootView.findViewById(id);
      if (bgmCustomInputDownloadIv == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_et;
      EditText bgmCustomInputEt = (EditText) rootView.findViewById(id);
      if (bgmCustomInputEt == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_ly;
      RelativeLayout bgmCustomInputLy = (RelativeLayout) rootView.findViewById(id);
      if (bgmCustomInputLy == null) {
        break missingId;
      }

      return new BgmCustomDownloadContentBinding((ConstraintLayout) rootView, bgmCustomDownloadLy,
          bgmCustomDownloadRy, bgmCustomInputDeleteIv, bgmCustomInputDownloadIv, bgmCustomInputEt,
          bgmCustomInputLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
