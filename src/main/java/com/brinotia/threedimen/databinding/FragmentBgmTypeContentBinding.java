/*
 * Binds the one RecyclerView of fragment_bgm_type_content under a FrameLayout root. Each inflate
 * call ends in bind, so a returned binding always has a non-null audioRecyclerView; otherwise a
 * NullPointerException names the absent id.
 */
package com.brinotia.threedimen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.ResourceUtils;

/**
 * fragment_bgm_type_contentBinding
 */
public final class FragmentBgmTypeContentBinding {
  private final FrameLayout rootView;

  public final RecyclerView audioRecyclerView;

  private FragmentBgmTypeContentBinding(FrameLayout rootView,
      RecyclerView audioRecyclerView) {
    this.rootView = rootView;
    this.audioRecyclerView = audioRecyclerView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentBgmTypeContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBgmTypeContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, and root is added to parent below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bgm_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBgmTypeContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.audio_recycler_view;
      RecyclerView audioRecyclerView = (RecyclerView) ResourceUtils.findChildViewById(rootView, id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      // Root must be a FrameLayout or a subclass, or this cast throws.
      return new FragmentBgmTypeContentBinding((FrameLayout) rootView, audioRecyclerView);
    }
    // This is reached only when the lookup returned null, and id still holds
    // R.id.audio_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
