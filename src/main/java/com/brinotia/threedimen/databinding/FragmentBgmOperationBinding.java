/*
 * Binds twelve children of fragment_bgm_operation under a LinearLayout root. Each of the prefixes
 * add, download, extract and local has an ImageView, a LinearLayout and a TextView. bind resolves
 * them prefix by prefix in that order, each as image, then layout, then text, and throws on the
 * first one absent. A returned binding therefore holds all twelve views non-null, and its fields
 * never change.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_bgm_operationBinding
 */
public final class FragmentBgmOperationBinding {
  /**
   * The root is typed as LinearLayout, and the cast in bind enforces it.
   */
  private final LinearLayout rootView;

  /**
   * The music fields come in groups of three per prefix, matching the order of the constructor
   * parameters, which bind passes by position.
   */
  public final ImageView musicAddIv;

  public final LinearLayout musicAddLy;

  public final TextView musicAddTv;

  public final ImageView musicDownloadIv;

  public final LinearLayout musicDownloadLy;

  public final TextView musicDownloadTv;

  public final ImageView musicExtractIv;

  public final LinearLayout musicExtractLy;

  public final TextView musicExtractTv;

  public final ImageView musicLocalIv;

  public final LinearLayout musicLocalLy;

  public final TextView musicLocalTv;

  /**
   * The parameters are positional and several share a type, so swapping two of the same type in
   * the call below would compile yet bind the wrong views.
   */
  private FragmentBgmOperationBinding(LinearLayout rootView,
      ImageView musicAddIv, LinearLayout musicAddLy,
      TextView musicAddTv, ImageView musicDownloadIv,
      LinearLayout musicDownloadLy, TextView musicDownloadTv,
      ImageView musicExtractIv, LinearLayout musicExtractLy,
      TextView musicExtractTv, ImageView musicLocalIv,
      LinearLayout musicLocalLy, TextView musicLocalTv) {
    this.rootView = rootView;
    this.musicAddIv = musicAddIv;
    this.musicAddLy = musicAddLy;
    this.musicAddTv = musicAddTv;
    this.musicDownloadIv = musicDownloadIv;
    this.musicDownloadLy = musicDownloadLy;
    this.musicDownloadTv = musicDownloadTv;
    this.musicExtractIv = musicExtractIv;
    this.musicExtractLy = musicExtractLy;
    this.musicExtractTv = musicExtractTv;
    this.musicLocalIv = musicLocalIv;
    this.musicLocalLy = musicLocalLy;
    this.musicLocalTv = musicLocalTv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentBgmOperationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBgmOperationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With parent supplied and attachToParent false, root gets parent's layout parameters but
    // stays detached until the optional addView.
    View root = inflater.inflate(R.layout.fragment_bgm_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBgmOperationBinding bind(View rootView) {
    int id;
    // All twelve checks break out to the same failure path, and id always holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.music_add_iv;
      ImageView musicAddIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (musicAddIv == null) {
        break missingId;
      }

      id = R.id.music_add_ly;
      LinearLayout musicAddLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (musicAddLy == null) {
        break missingId;
      }

      id = R.id.music_add_tv;
      TextView musicAddTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (musicAddTv == null) {
        break missingId;
      }

      // This is reached only once all three add views exist, so a layout lacking both music_add_tv
      // and music_download_iv reports music_add_tv.
      id = R.id.music_download_iv;
      ImageView musicDownloadIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (musicDownloadIv == null) {
        break missingId;
      }

      id = R.id.music_download_ly;
      LinearLayout musicDownloadLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (musicDownloadLy == null) {
        break missingId;
      }

      id = R.id.music_download_tv;
      TextView musicDownloadTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (musicDownloadTv == null) {
        break missingId;
      }

      id = R.id.music_extract_iv;
      ImageView musicExtractIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (musicExtractIv == null) {
        break missingId;
      }

      id = R.id.music_extract_ly;
      LinearLayout musicExtractLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (musicExtractLy == null) {
        break missingId;
      }

      id = R.id.music_extract_tv;
      TextView musicExtractTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (musicExtractTv == null) {
        break missingId;
      }

      // This is the last group, so from here on a failure can only name one of the three local
      // ids.
      id = R.id.music_local_iv;
      ImageView musicLocalIv = (ImageView) ResourceUtils.findChildViewById(rootView, id);
      if (musicLocalIv == null) {
        break missingId;
      }

      id = R.id.music_local_ly;
      LinearLayout musicLocalLy = (LinearLayout) ResourceUtils.findChildViewById(rootView, id);
      if (musicLocalLy == null) {
        break missingId;
      }

      id = R.id.music_local_tv;
      TextView musicLocalTv = (TextView) ResourceUtils.findChildViewById(rootView, id);
      if (musicLocalTv == null) {
        break missingId;
      }

      // The argument order must follow the constructor: for each prefix, the image, then the
      // layout, then the text.
      return new FragmentBgmOperationBinding((LinearLayout) rootView, musicAddIv, musicAddLy,
          musicAddTv, musicDownloadIv, musicDownloadLy, musicDownloadTv, musicExtractIv,
          musicExtractLy, musicExtractTv, musicLocalIv, musicLocalLy, musicLocalTv);
    }
    // The message uses the full resource name, for example ending in id/music_extract_ly when only
    // that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
