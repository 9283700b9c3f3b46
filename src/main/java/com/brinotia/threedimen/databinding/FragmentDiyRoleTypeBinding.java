/*
 * Binds the fragment_diy_role_type layout, a LinearLayout root holding three required views, to
 * typed fields. inflate feeds the inflated root to bind, which checks each view in turn. bind
 * either builds the object or throws, naming the first id it could not find.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentDiyRoleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToDiyTv;

  @NonNull
  public final LinearLayout noDataLy;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDiyRoleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goToDiyTv, @NonNull LinearLayout noDataLy,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.goToDiyTv = goToDiyTv;
    this.noDataLy = noDataLy;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiyRoleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyRoleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the parent's layout params but returns the
    // layout's own root, which bind expects. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_diy_role_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiyRoleTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order go_to_diy_tv, no_data_ly, recycler_view. A null result breaks out
    // with id still set, so the error names the first of these that is absent.
    missingId: {
      id = R.id.go_to_diy_tv;
      TextView goToDiyTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (goToDiyTv == null) {
        break missingId;
      }

      id = R.id.no_data_ly;
      LinearLayout noDataLy = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (noDataLy == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when all three views exist; a root that is not a LinearLayout makes this cast
      // throw.
      return new FragmentDiyRoleTypeBinding((LinearLayout) rootView, goToDiyTv, noDataLy,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
