/*
 * Binds the layout_element_audio_new resource, a ConstraintLayout root with eight required
 * children: three ImageViews, two RelativeLayouts, a TabLayout, a TextView and a VideoEditView.
 * inflate builds the tree, can attach it to a parent, and passes its root to bind. bind finds each
 * child by ID in field order and builds the instance only once all eight are present. A missing
 * child ends binding with a NullPointerException naming that resource ID, so callers never receive
 * an instance with an empty field.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.alnedex.android.page.stage.R;
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView;

public final class LayoutElementAudioNewBinding implements ViewBinding {
  @NonNull
	private final ConstraintLayout rootView;

  @NonNull
	public final ImageView audioContentDeleteIv;

  @NonNull
	public final RelativeLayout audioContentLayout;

  @NonNull
	public final RelativeLayout audioPlayVideo;

  @NonNull
	public final ImageView audioRecordListenBtn;

  @NonNull
	public final ImageView audioRecordStartBtn;

  @NonNull
	public final TabLayout audioTabLayout;

  @NonNull
	public final TextView audioTranferStartBtn;

  @NonNull
	public final VideoEditView toolbarAudioVideoEdit;

	/**
	 * The constructor is private, so an instance is only created by bind after every lookup has
	 * succeeded.
	 */
	private LayoutElementAudioNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioContentDeleteIv, @NonNull RelativeLayout audioContentLayout,
      @NonNull RelativeLayout audioPlayVideo, @NonNull ImageView audioRecordListenBtn,
      @NonNull ImageView audioRecordStartBtn, @NonNull TabLayout audioTabLayout,
      @NonNull TextView audioTranferStartBtn, @NonNull VideoEditView toolbarAudioVideoEdit) {
		this.rootView = rootView;
		this.audioContentDeleteIv = audioContentDeleteIv;
		this.audioContentLayout = audioContentLayout;
		this.audioPlayVideo = audioPlayVideo;
		this.audioRecordListenBtn = audioRecordListenBtn;
		this.audioRecordStartBtn = audioRecordStartBtn;
		this.audioTabLayout = audioTabLayout;
		this.audioTranferStartBtn = audioTranferStartBtn;
		this.toolbarAudioVideoEdit = toolbarAudioVideoEdit;
	}

  @Override
  @NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutElementAudioNewBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent and no attachment, leaving the root without container layout params until
		// the caller adds it.
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutElementAudioNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// The tree is inflated detached and attached only in the next step, so bind receives the
		// same root in both cases. attachToParent true with a null parent throws a
		// NullPointerException from addView.
		View root = inflater.inflate(R.layout.layout_element_audio_new, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutElementAudioNewBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// Eight lookups run in field order and the first null leaves the block. For example, if
		// audio_tab_layout and toolbar_audio_video_edit were both absent, the message would name
		// audio_tab_layout.
		missingId: {
			id = R.id.audio_content_delete_iv;
			ImageView audioContentDeleteIv = rootView.findViewById(id);
			if (audioContentDeleteIv == null) {
				break missingId;
			}

			id = R.id.audio_content_layout;
			RelativeLayout audioContentLayout = rootView.findViewById(id);
			if (audioContentLayout == null) {
				break missingId;
			}

			id = R.id.audio_play_video;
			RelativeLayout audioPlayVideo = rootView.findViewById(id);
			if (audioPlayVideo == null) {
				break missingId;
			}

			id = R.id.audio_record_listen_btn;
			ImageView audioRecordListenBtn = rootView.findViewById(id);
			if (audioRecordListenBtn == null) {
				break missingId;
			}

			id = R.id.audio_record_start_btn;
			ImageView audioRecordStartBtn = rootView.findViewById(id);
			if (audioRecordStartBtn == null) {
				break missingId;
			}

			id = R.id.audio_tab_layout;
			// A view with this ID that is not a TabLayout makes the implicit cast throw
			// ClassCastException rather than reach the missing-view path.
			TabLayout audioTabLayout = rootView.findViewById(id);
			if (audioTabLayout == null) {
				break missingId;
			}

			id = R.id.audio_tranfer_start_btn;
			TextView audioTranferStartBtn = rootView.findViewById(id);
			if (audioTranferStartBtn == null) {
				break missingId;
			}

			id = R.id.toolbar_audio_video_edit;
			VideoEditView toolbarAudioVideoEdit = rootView.findViewById(id);
			if (toolbarAudioVideoEdit == null) {
				break missingId;
			}

			// Requires the root to be a ConstraintLayout; a different root type throws
			// ClassCastException here.
			return new LayoutElementAudioNewBinding((ConstraintLayout) rootView, audioContentDeleteIv,
					audioContentLayout, audioPlayVideo, audioRecordListenBtn, audioRecordStartBtn,
					audioTabLayout, audioTranferStartBtn, toolbarAudioVideoEdit);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
