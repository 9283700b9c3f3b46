/*
 * Wraps the inflated video-creation layout, holding its LinearLayout root, a Button and a status
 * TextView. The inflate overloads delegate to bind, which finds the button and then the text view
 * by id. If either is absent, it throws a NullPointerException naming the first missing id instead
 * of returning a partly filled binding.
 */
package com.brinotia.pieces.template.player.three.dimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.pieces.template.player.three.dimen.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoCreateThreeDimenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goViewVideo;

  @NonNull
  public final TextView statusTv;

  private ActivityVideoCreateThreeDimenBinding(@NonNull LinearLayout rootView,
      @NonNull Button goViewVideo, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.goViewVideo = goViewVideo;
    this.statusTv = statusTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCreateThreeDimenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCreateThreeDimenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_create_three_dimen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCreateThreeDimenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_view_video;
      Button goViewVideo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goViewVideo == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException on this cast.
      return new ActivityVideoCreateThreeDimenBinding((LinearLayout) rootView, goViewVideo,
          statusTv);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
