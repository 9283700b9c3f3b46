/*
 * Binds the element time-set layout: a LinearLayout root with a RecyclerView list, a TextView for
 * the duration and a FrameLayout top bar. Inflation always ends in bind. bind looks the three
 * views up in a fixed order and throws on the first one that is absent, naming its id. Callers get
 * typed, final references and make no further lookups.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentElementTimeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView elementListRecyclerView;

  @NonNull
  public final TextView paragraphDurationTv;

  @NonNull
  public final FrameLayout timeSetTopBar;

  private FragmentElementTimeSetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView elementListRecyclerView, @NonNull TextView paragraphDurationTv,
      @NonNull FrameLayout timeSetTopBar) {
    this.rootView = rootView;
    this.elementListRecyclerView = elementListRecyclerView;
    this.paragraphDurationTv = paragraphDurationTv;
    this.timeSetTopBar = timeSetTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElementTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElementTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while leaving
    // attachment to attachToParent.
    View root = inflater.inflate(R.layout.fragment_element_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElementTimeSetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The order here fixes which id is reported. If both the TextView and the top bar are absent,
    // the message names paragraph_duration_tv, because that lookup runs first.
    missingId: {
      id = R.id.element_list_recycler_view;
      RecyclerView elementListRecyclerView = rootView.findViewById(id);
      if (elementListRecyclerView == null) {
        break missingId;
      }

      id = R.id.paragraph_duration_tv;
      TextView paragraphDurationTv = rootView.findViewById(id);
      if (paragraphDurationTv == null) {
        break missingId;
      }

      id = R.id.time_set_top_bar;
      // The result is assigned to FrameLayout, so a view of another type under this id throws
      // ClassCastException rather than returning null.
      FrameLayout timeSetTopBar = rootView.findViewById(id);
      if (timeSetTopBar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout.
      return new FragmentElementTimeSetBinding((LinearLayout) rootView, elementListRecyclerView,
          paragraphDurationTv, timeSetTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
