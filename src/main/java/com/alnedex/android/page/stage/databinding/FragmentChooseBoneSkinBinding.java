/*
 * Wraps the bone-skin choice layout: a LinearLayout root with one RecyclerView. The view tree
 * reaches bind either through an inflate overload or from the caller directly. bind resolves the
 * RecyclerView by id and throws NullPointerException naming that id when it is absent. The binding
 * keeps both references in final fields.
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

public final class FragmentChooseBoneSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView boneActionRecyclerView;

  private FragmentChooseBoneSkinBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView boneActionRecyclerView) {
    this.rootView = rootView;
    this.boneActionRecyclerView = boneActionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBoneSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBoneSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is controlled only by attachToParent. Giving the
    // parent still yields layout params that suit it. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_choose_bone_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseBoneSkinBinding bind(@NonNull View rootView) {
    // If the lookup returns null, the resource name of this id is put into the exception message.
    int id = R.id.bone_action_recycler_view;
    RecyclerView boneActionRecyclerView = rootView.findViewById(id);
    if (boneActionRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentChooseBoneSkinBinding((LinearLayout) rootView, boneActionRecyclerView);
  }
}
