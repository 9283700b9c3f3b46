/*
 * Inflates the fragment_bgm_custom_music layout and keeps typed references to its NestedScrollView
 * root, a FrameLayout and three TextViews. Both inflate overloads end in bind. bind looks up
 * bgm_content_ly, bgm_custom_download_tv, bgm_custom_local_tv and bgm_video_get_tv in that order,
 * and throws a NullPointerException naming the first one absent. Unlike the LinearLayout and
 * FrameLayout roots elsewhere, the root here must be a NestedScrollView.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentBgmCustomMusicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout bgmContentLy;

  @NonNull
  public final TextView bgmCustomDownloadTv;

  @NonNull
  public final TextView bgmCustomLocalTv;

  @NonNull
  public final TextView bgmVideoGetTv;

  /**
   * Private; bind is the only caller and passes four views it has confirmed are non-null.
   */
  private FragmentBgmCustomMusicBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bgmContentLy, @NonNull TextView bgmCustomDownloadTv,
      @NonNull TextView bgmCustomLocalTv, @NonNull TextView bgmVideoGetTv) {
    this.rootView = rootView;
    this.bgmContentLy = bgmContentLy;
    this.bgmCustomDownloadTv = bgmCustomDownloadTv;
    this.bgmCustomLocalTv = bgmCustomLocalTv;
    this.bgmVideoGetTv = bgmVideoGetTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmCustomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater without attaching so it only determines the root's layout
   * params. addView attaches afterwards and requires a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentBgmCustomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bgm_custom_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmCustomMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the failing id to the message. If the
    // first two views are found but bgm_custom_local_tv is missing, that id is reported and
    // bgm_video_get_tv is never searched.
    missingId: {
      id = R.id.bgm_content_ly;
      FrameLayout bgmContentLy = rootView.findViewById(id);
      if (bgmContentLy == null) {
        break missingId;
      }

      id = R.id.bgm_custom_download_tv;
      TextView bgmCustomDownloadTv = rootView.findViewById(id);
      if (bgmCustomDownloadTv == null) {
        break missingId;
      }

      id = R.id.bgm_custom_local_tv;
      TextView bgmCustomLocalTv = rootView.findViewById(id);
      if (bgmCustomLocalTv == null) {
        break missingId;
      }

      id = R.id.bgm_video_get_tv;
      TextView bgmVideoGetTv = rootView.findViewById(id);
      if (bgmVideoGetTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a NestedScrollView.
      return new FragmentBgmCustomMusicBinding((NestedScrollView) rootView, bgmContentLy,
          bgmCustomDownloadTv, bgmCustomLocalTv, bgmVideoGetTv);
    }
    // getResourceName gives the package:type/entry name for the id so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
