/*
 * Binds the fragment_diy_category layout, a FrameLayout root with an element RecyclerView and a
 * group of null-data views made of a RelativeLayout, an image and a text. The inflate overloads
 * delegate to bind, which resolves the four IDs in order and only then constructs the binding; a
 * null lookup skips the rest and throws a NullPointerException naming that ID. This class only
 * holds the views and changes none of their state.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentDiyCategoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView elementRecyclerView;

  @NonNull
  public final ImageView nullDataIv;

  /**
   * bind casts this ID to RelativeLayout, so the layout must declare that class under null_data_ll
   * for the binding to succeed.
   */
  @NonNull
  public final RelativeLayout nullDataLl;

  @NonNull
  public final TextView nullDataTv;

  private FragmentDiyCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView elementRecyclerView, @NonNull ImageView nullDataIv,
      @NonNull RelativeLayout nullDataLl, @NonNull TextView nullDataTv) {
    this.rootView = rootView;
    this.elementRecyclerView = elementRecyclerView;
    this.nullDataIv = nullDataIv;
    this.nullDataLl = nullDataLl;
    this.nullDataTv = nullDataTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; a true attachToParent with a null parent
    // reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_diy_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiyCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.element_recycler_view;
      RecyclerView elementRecyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (elementRecyclerView == null) {
        break missingId;
      }

      id = R.id.null_data_iv;
      ImageView nullDataIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (nullDataIv == null) {
        break missingId;
      }

      id = R.id.null_data_ll;
      RelativeLayout nullDataLl = (RelativeLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (nullDataLl == null) {
        break missingId;
      }

      id = R.id.null_data_tv;
      TextView nullDataTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (nullDataTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another class fails with
      // ClassCastException, even after all four lookups succeed.
      return new FragmentDiyCategoryBinding((FrameLayout) rootView, elementRecyclerView, nullDataIv,
          nullDataLl, nullDataTv);
    }
    // Example: if null_data_ll is missing, id is R.id.null_data_ll at the break, null_data_tv is
    // skipped, and the message ends with id/null_data_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
