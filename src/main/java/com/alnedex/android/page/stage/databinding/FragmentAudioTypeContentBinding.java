/*
 * Inflates the fragment_audio_type_content layout and keeps typed references to its LinearLayout
 * root and a single RecyclerView. Both inflate overloads delegate to bind, which returns an
 * instance when audio_recycler_view is found and otherwise throws an exception naming that id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentAudioTypeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView audioRecyclerView;

  /**
   * Private; bind supplies the RecyclerView only after checking it is non-null.
   */
  private FragmentAudioTypeContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView audioRecyclerView) {
    this.rootView = rootView;
    this.audioRecyclerView = audioRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioTypeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the explicit addView attaches the
   * root and fails if parent is null while attachToParent is true.
   */
  @NonNull
  public static FragmentAudioTypeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioTypeContentBinding bind(@NonNull View rootView) {
    int id;
    // With one child there is one possible failure, so a break always reports audio_recycler_view.
    missingId: {
      id = R.id.audio_recycler_view;
      RecyclerView audioRecyclerView = rootView.findViewById(id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new FragmentAudioTypeContentBinding((LinearLayout) rootView, audioRecyclerView);
    }
    // getResourceName converts the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
