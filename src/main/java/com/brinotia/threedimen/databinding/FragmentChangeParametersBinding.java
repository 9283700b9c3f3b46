/*
 * Binds the fragment_change_parameters layout, a LinearLayout root with a parameter list
 * container, a resetting image and label, and a submit image. Both inflate overloads end in bind,
 * which resolves the four IDs in a fixed order and returns a binding only when every lookup is
 * non-null; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

public final class FragmentChangeParametersBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout container, not a RecyclerView; this class only stores it and adds no children
   * to it.
   */
  @NonNull
  public final LinearLayout parametersListLl;

  @NonNull
  public final ImageView resettingIv;

  @NonNull
  public final TextView resettingTv;

  @NonNull
  public final ImageView submitIv;

  private FragmentChangeParametersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parametersListLl, @NonNull ImageView resettingIv,
      @NonNull TextView resettingTv, @NonNull ImageView submitIv) {
    this.rootView = rootView;
    this.parametersListLl = parametersListLl;
    this.resettingIv = resettingIv;
    this.resettingTv = resettingTv;
    this.submitIv = submitIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a container's layout
   * parameters and left detached.
   */
  @NonNull
  public static FragmentChangeParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; when attachToParent is true, addView below attaches the root instead and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeParametersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.parameters_list_ll;
      LinearLayout parametersListLl = (LinearLayout) ResourceUtils.findViewInGroup(rootView, id);
      if (parametersListLl == null) {
        break missingId;
      }

      id = R.id.resetting_iv;
      ImageView resettingIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (resettingIv == null) {
        break missingId;
      }

      id = R.id.resetting_tv;
      TextView resettingTv = (TextView) ResourceUtils.findViewInGroup(rootView, id);
      if (resettingTv == null) {
        break missingId;
      }

      id = R.id.submit_iv;
      ImageView submitIv = (ImageView) ResourceUtils.findViewInGroup(rootView, id);
      if (submitIv == null) {
        break missingId;
      }

      return new FragmentChangeParametersBinding((LinearLayout) rootView, parametersListLl,
          resettingIv, resettingTv, submitIv);
    }
    // Example: if resetting_tv is missing, id holds R.id.resetting_tv at the break, submit_iv is
    // not looked up, and the message ends with id/resetting_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
