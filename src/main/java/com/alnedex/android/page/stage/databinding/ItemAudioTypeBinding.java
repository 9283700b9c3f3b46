/*
 * Wraps the item_audio_type layout so callers reach its six child views through typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind,
 * which finds each required child by ID, stops at the first one absent and otherwise builds the
 * binding around the root. A caller that already holds an inflated view can call bind directly.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

/**
 * Every reference is fixed at construction and non-null, because bind refuses to build an instance
 * when any child is missing.
 */
public final class ItemAudioTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAudioBtnTv;

  @NonNull
  public final TextView itemAudioDescTv;

  @NonNull
  public final TextView itemAudioIndexTv;

  @NonNull
  public final ProgressBar itemAudioPb;

  @NonNull
  public final ImageView itemAudioPlayingIv;

  @NonNull
  public final TextView itemAudioTitleTv;

  private ItemAudioTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAudioBtnTv,
      @NonNull TextView itemAudioDescTv, @NonNull TextView itemAudioIndexTv,
      @NonNull ProgressBar itemAudioPb, @NonNull ImageView itemAudioPlayingIv,
      @NonNull TextView itemAudioTitleTv) {
    this.rootView = rootView;
    this.itemAudioBtnTv = itemAudioBtnTv;
    this.itemAudioDescTv = itemAudioDescTv;
    this.itemAudioIndexTv = itemAudioIndexTv;
    this.itemAudioPb = itemAudioPb;
    this.itemAudioPlayingIv = itemAudioPlayingIv;
    this.itemAudioTitleTv = itemAudioTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root, so any layout params declared
    // on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added afterwards,
    // so parent must then be non-null. Passing parent still lets the inflater build layout params
    // for the root.
    View root = inflater.inflate(R.layout.item_audio_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order: if item_audio_pb is missing after the first three are found,
    // id holds R.id.item_audio_pb at the break, and only that view is named in the exception.
    missingId: {
      id = R.id.item_audio_btn_tv;
      TextView itemAudioBtnTv = rootView.findViewById(id);
      if (itemAudioBtnTv == null) {
        break missingId;
      }

      id = R.id.item_audio_desc_tv;
      TextView itemAudioDescTv = rootView.findViewById(id);
      if (itemAudioDescTv == null) {
        break missingId;
      }

      id = R.id.item_audio_index_tv;
      TextView itemAudioIndexTv = rootView.findViewById(id);
      if (itemAudioIndexTv == null) {
        break missingId;
      }

      id = R.id.item_audio_pb;
      ProgressBar itemAudioPb = rootView.findViewById(id);
      if (itemAudioPb == null) {
        break missingId;
      }

      id = R.id.item_audio_playing_iv;
      ImageView itemAudioPlayingIv = rootView.findViewById(id);
      if (itemAudioPlayingIv == null) {
        break missingId;
      }

      id = R.id.item_audio_title_tv;
      TextView itemAudioTitleTv = rootView.findViewById(id);
      if (itemAudioTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all six
      // children were found.
      return new ItemAudioTypeBinding((ConstraintLayout) rootView, itemAudioBtnTv,
          itemAudioDescTv, itemAudioIndexTv, itemAudioPb, itemAudioPlayingIv, itemAudioTitleTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
