/*
 * Binds the fragment_link_music_download layout to typed fields. The LinearLayout root doubles as
 * bgmCustomDownloadLy, alongside a RecyclerView, two ImageViews, an EditText and a RelativeLayout.
 * inflate builds the tree and calls bind. bind looks up each child id in a fixed order and returns
 * a fully populated binding, or throws, naming the first id not found.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentLinkMusicDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a separate child, so changes made through it also affect
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout bgmCustomDownloadLy;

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

  private FragmentLinkMusicDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgmCustomDownloadLy, @NonNull RecyclerView bgmCustomDownloadRy,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkMusicDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkMusicDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and attaches manually afterwards; a true
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_link_music_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkMusicDownloadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is assigned before every lookup that can break, so after a break it names exactly the
    // view that was missing.
    missingId: {
      // The root is cast rather than searched for, so a non-LinearLayout root fails with
      // ClassCastException before any missing-view check runs.
      LinearLayout bgmCustomDownloadLy = (LinearLayout) rootView;

      // For example, if only bgm_custom_input_et is absent, the four earlier steps succeed, the
      // break at that step leaves id as R.id.bgm_custom_input_et, and the last lookup is skipped.
      id = R.id.bgm_custom_download_ry;
      RecyclerView bgmCustomDownloadRy = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (bgmCustomDownloadRy == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_delete_iv;
      ImageView bgmCustomInputDeleteIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (bgmCustomInputDeleteIv == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_download_iv;
      ImageView bgmCustomInputDownloadIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (bgmCustomInputDownloadIv == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_et;
      EditText bgmCustomInputEt = (EditText) ResourceUtils.findChildViewById(rootView, id);
      if (bgmCustomInputEt == null) {
        break missingId;
      }

      id = R.id.bgm_custom_input_ly;
      RelativeLayout bgmCustomInputLy = (RelativeLayout) ResourceUtils.findChildViewById(rootView, id);
      if (bgmCustomInputLy == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; the same root object fills both rootView and
      // bgmCustomDownloadLy.
      return new FragmentLinkMusicDownloadBinding((LinearLayout) rootView, bgmCustomDownloadLy,
          bgmCustomDownloadRy, bgmCustomInputDeleteIv, bgmCustomInputDownloadIv, bgmCustomInputEt,
          bgmCustomInputLy);
    }
    // Resolves the id to its resource name so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
