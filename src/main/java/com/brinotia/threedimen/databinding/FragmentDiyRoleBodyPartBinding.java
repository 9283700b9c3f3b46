/*
 * Binds the fragment_diy_role_body_part layout, a LinearLayout root with two RecyclerViews for
 * body parts and their elements plus one plain View. Both inflate overloads end in bind, which
 * looks up the three IDs in order and returns a binding only when all are non-null; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentDiyRoleBodyPartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView diyBodyPartEleListRv;

  @NonNull
  public final RecyclerView diyBodyPartListRv;

  /**
   * Typed as plain View, so any view class under diy_body_part_list_v satisfies the binding.
   */
  @NonNull
  public final View diyBodyPartListV;

  private FragmentDiyRoleBodyPartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView diyBodyPartEleListRv, @NonNull RecyclerView diyBodyPartListRv,
      @NonNull View diyBodyPartListV) {
    this.rootView = rootView;
    this.diyBodyPartEleListRv = diyBodyPartEleListRv;
    this.diyBodyPartListRv = diyBodyPartListRv;
    this.diyBodyPartListV = diyBodyPartListV;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiyRoleBodyPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyRoleBodyPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters; attachment happens
    // through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diy_role_body_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiyRoleBodyPartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.diy_body_part_ele_list_rv;
      RecyclerView diyBodyPartEleListRv = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (diyBodyPartEleListRv == null) {
        break missingId;
      }

      id = R.id.diy_body_part_list_rv;
      RecyclerView diyBodyPartListRv = (RecyclerView) ResourceUtils.findViewInGroup(rootView, id);
      if (diyBodyPartListRv == null) {
        break missingId;
      }

      id = R.id.diy_body_part_list_v;
      // No cast here, unlike the two RecyclerView lookups, so only a missing view can fail this
      // step.
      View diyBodyPartListV = ResourceUtils.findViewInGroup(rootView, id);
      if (diyBodyPartListV == null) {
        break missingId;
      }

      return new FragmentDiyRoleBodyPartBinding((LinearLayout) rootView, diyBodyPartEleListRv,
          diyBodyPartListRv, diyBodyPartListV);
    }
    // Example: if diy_body_part_list_rv is missing, id equals R.id.diy_body_part_list_rv at the
    // break, diy_body_part_list_v is skipped, and the message ends with id/diy_body_part_list_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
