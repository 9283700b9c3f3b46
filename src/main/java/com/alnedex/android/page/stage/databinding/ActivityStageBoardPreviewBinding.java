/*
 * Finds the nine views of the activity_stage_board_preview layout and keeps them in final fields
 * under a LinearLayout root: five buttons, two text views, an image view and a BoardSurfaceView.
 * The inflate overloads inflate the layout and pass its root to bind. bind checks each ID in turn
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView;

public final class ActivityStageBoardPreviewBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout there; a root of another type fails with a
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final Button playVideoBtn;

  /**
   * The assignment from findViewById casts to BoardSurfaceView, so it fails if the view at
   * preview_surface_view is of another class.
   */
  @NonNull
  public final BoardSurfaceView previewSurfaceView;

  @NonNull
  public final Button saveVideoBtn;

  @NonNull
  public final Button shareVideoBtn;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final TextView videoPathTv;

  private ActivityStageBoardPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull Button playBtn, @NonNull TextView playTimeTv,
      @NonNull Button playVideoBtn, @NonNull BoardSurfaceView previewSurfaceView,
      @NonNull Button saveVideoBtn, @NonNull Button shareVideoBtn, @NonNull Button stopBtn,
      @NonNull TextView videoPathTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.playBtn = playBtn;
    this.playTimeTv = playTimeTv;
    this.playVideoBtn = playVideoBtn;
    this.previewSurfaceView = previewSurfaceView;
    this.saveVideoBtn = saveVideoBtn;
    this.shareVideoBtn = shareVideoBtn;
    this.stopBtn = stopBtn;
    this.videoPathTv = videoPathTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageBoardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageBoardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to addView, so both
    // paths end in bind on the same root.
    View root = inflater.inflate(R.layout.activity_stage_board_preview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageBoardPreviewBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still holding its ID, so the lookup order decides which ID
    // is reported. For example, with both play_btn and stop_btn gone, the message names play_btn,
    // because that lookup comes first.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_time_tv;
      TextView playTimeTv = rootView.findViewById(id);
      if (playTimeTv == null) {
        break missingId;
      }

      id = R.id.play_video_btn;
      Button playVideoBtn = rootView.findViewById(id);
      if (playVideoBtn == null) {
        break missingId;
      }

      id = R.id.preview_surface_view;
      BoardSurfaceView previewSurfaceView = rootView.findViewById(id);
      if (previewSurfaceView == null) {
        break missingId;
      }

      id = R.id.save_video_btn;
      Button saveVideoBtn = rootView.findViewById(id);
      if (saveVideoBtn == null) {
        break missingId;
      }

      id = R.id.share_video_btn;
      Button shareVideoBtn = rootView.findViewById(id);
      if (shareVideoBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.video_path_tv;
      TextView videoPathTv = rootView.findViewById(id);
      if (videoPathTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ActivityStageBoardPreviewBinding((LinearLayout) rootView, backBtn, playBtn,
          playTimeTv, playVideoBtn, previewSurfaceView, saveVideoBtn, shareVideoBtn, stopBtn,
          videoPathTv);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
