/*
 * Binds the image-style process layout: a LinearLayout root holding a FrameLayout under
 * R.id.bottom_bar_ll and a RecyclerView under R.id.st_rv. Both inflate overloads delegate to bind.
 * bind resolves the two views in that order and builds the binding only when both exist; otherwise
 * it throws NullPointerException naming the first absent id.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentImageStyleProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomBarLl;

  @NonNull
  public final RecyclerView stRv;

  private FragmentImageStyleProcessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomBarLl, @NonNull RecyclerView stRv) {
    this.rootView = rootView;
    this.bottomBarLl = bottomBarLl;
    this.stRv = stRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageStyleProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageStyleProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent here yields matching layout params without attaching. The explicit addView
    // below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_image_style_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageStyleProcessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The bottom bar is checked before the RecyclerView, so when both are absent the reported id
    // is bottom_bar_ll.
    missingId: {
      id = R.id.bottom_bar_ll;
      // Although the field name ends in Ll, the view is typed as FrameLayout, so a view of another
      // type under this id throws ClassCastException.
      FrameLayout bottomBarLl = rootView.findViewById(id);
      if (bottomBarLl == null) {
        break missingId;
      }

      id = R.id.st_rv;
      RecyclerView stRv = rootView.findViewById(id);
      if (stRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new FragmentImageStyleProcessBinding((LinearLayout) rootView, bottomBarLl, stRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
