/*
 * Inflates fragment_scene_effect and binds its FrameLayout root and a single RecyclerView. inflate
 * feeds the root to bind, which finds effect_recycler_view or throws naming that id, so callers
 * get either a full binding or an exception.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class FragmentSceneEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView effectRecyclerView;

  private FragmentSceneEffectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView effectRecyclerView) {
    this.rootView = rootView;
    this.effectRecyclerView = effectRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root rather than the parent.
    // addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_scene_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.effect_recycler_view;
      RecyclerView effectRecyclerView = rootView.findViewById(id);
      if (effectRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and another root type throws ClassCastException.
      return new FragmentSceneEffectBinding((FrameLayout) rootView, effectRecyclerView);
    }
    // This is reached only through the break, so id holds effect_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
