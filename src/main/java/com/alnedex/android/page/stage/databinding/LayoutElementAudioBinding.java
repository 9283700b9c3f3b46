/*
 * Binds the layout_element_audio resource to its RelativeLayout root, a VideoEditView and a
 * RecyclerView. inflate builds the tree and can attach it to a parent. bind then looks up both
 * children by ID and keeps them with the root in an instance whose fields never change.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView;

public final class LayoutElementAudioBinding implements ViewBinding {
  @NonNull
	private final RelativeLayout rootView;

  @NonNull
	public final VideoEditView elementAudioEditview;

  @NonNull
	public final RecyclerView elementRecyclerView;

	private LayoutElementAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoEditView elementAudioEditview,
      @NonNull RecyclerView elementRecyclerView) {
		this.rootView = rootView;
		this.elementAudioEditview = elementAudioEditview;
		this.elementRecyclerView = elementRecyclerView;
	}

  @Override
  @NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutElementAudioBinding inflate(@NonNull LayoutInflater inflater) {
		// Equivalent to inflating with no parent and no attachment, so the caller decides where
		// the root goes.
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutElementAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// The tree is always inflated detached. When attachToParent is true the root is added
		// here, which needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_element_audio, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutElementAudioBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// element_audio_editview is checked before element_recycler_view, so when both are absent
		// the first is the one reported.
		missingId: {
			id = R.id.element_audio_editview;
			VideoEditView elementAudioEditview = rootView.findViewById(id);
			if (elementAudioEditview == null) {
				break missingId;
			}

			id = R.id.element_recycler_view;
			RecyclerView elementRecyclerView = rootView.findViewById(id);
			if (elementRecyclerView == null) {
				break missingId;
			}

			// A root that is not a RelativeLayout fails this cast.
			return new LayoutElementAudioBinding((RelativeLayout) rootView, elementAudioEditview,
					elementRecyclerView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
