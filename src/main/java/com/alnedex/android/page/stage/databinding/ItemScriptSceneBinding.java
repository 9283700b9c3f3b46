/*
 * Binds the item_script_scene layout: a RelativeLayout root with one TextView child found by id.
 * inflate passes the inflated tree to bind. bind throws NullPointerException with the resource
 * name if the TextView is missing, and otherwise wraps the root and the TextView.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class ItemScriptSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sceneIndexTv;

  private ItemScriptSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sceneIndexTv) {
    this.rootView = rootView;
    this.sceneIndexTv = sceneIndexTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added during inflation; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_script_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScriptSceneBinding bind(@NonNull View rootView) {
    // Look up the required child; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.scene_index_tv;
      TextView sceneIndexTv = rootView.findViewById(id);
      if (sceneIndexTv == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout fails this cast with ClassCastException.
      return new ItemScriptSceneBinding((RelativeLayout) rootView, sceneIndexTv);
    }
    // scene_index_tv is the only lookup, so it is the only id that can appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
