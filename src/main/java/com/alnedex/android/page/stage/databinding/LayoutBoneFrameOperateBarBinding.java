/*
 * Binds the layout_bone_frame_operate_bar resource to typed fields. inflate builds the view tree,
 * can attach it to a parent, then hands the root to bind. bind finds five required child views by
 * ID and wraps them with the root in a new instance. A missing child stops binding with an
 * exception naming its resource ID, so no partly filled instance is returned.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutBoneFrameOperateBarBinding implements ViewBinding {
  @NonNull
	private final ConstraintLayout rootView;

  @NonNull
	public final AppCompatButton boneBendBtn;

  @NonNull
	public final ImageButton moveBackBtn;

  @NonNull
	public final ImageButton moveNextBtn;

  @NonNull
	public final ImageButton saveActionFrameAsTemplateBtn;

  @NonNull
	public final ImageButton saveActionFrameBtn;

	private LayoutBoneFrameOperateBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton boneBendBtn, @NonNull ImageButton moveBackBtn,
      @NonNull ImageButton moveNextBtn, @NonNull ImageButton saveActionFrameAsTemplateBtn,
      @NonNull ImageButton saveActionFrameBtn) {
		this.rootView = rootView;
		this.boneBendBtn = boneBendBtn;
		this.moveBackBtn = moveBackBtn;
		this.moveNextBtn = moveNextBtn;
		this.saveActionFrameAsTemplateBtn = saveActionFrameAsTemplateBtn;
		this.saveActionFrameBtn = saveActionFrameBtn;
	}

  @Override
  @NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutBoneFrameOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutBoneFrameOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// The tree is inflated detached, with parent only supplying layout params, and is attached
		// in the next step, so bind sees the same root either way. If attachToParent is true and
		// parent is null, addView throws a NullPointerException.
		View root = inflater.inflate(R.layout.layout_bone_frame_operate_bar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutBoneFrameOperateBarBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// Lookups run in field order and the first null breaks out of the block. If both move
		// buttons are absent, the message names move_back_btn, the earlier one.
		missingId: {
			id = R.id.bone_bend_btn;
			AppCompatButton boneBendBtn = rootView.findViewById(id);
			if (boneBendBtn == null) {
				break missingId;
			}

			id = R.id.move_back_btn;
			ImageButton moveBackBtn = rootView.findViewById(id);
			if (moveBackBtn == null) {
				break missingId;
			}

			id = R.id.move_next_btn;
			ImageButton moveNextBtn = rootView.findViewById(id);
			if (moveNextBtn == null) {
				break missingId;
			}

			id = R.id.save_action_frame_as_template_btn;
			ImageButton saveActionFrameAsTemplateBtn = rootView.findViewById(id);
			if (saveActionFrameAsTemplateBtn == null) {
				break missingId;
			}

			id = R.id.save_action_frame_btn;
			ImageButton saveActionFrameBtn = rootView.findViewById(id);
			if (saveActionFrameBtn == null) {
				break missingId;
			}

			// The cast needs the root to be a ConstraintLayout. Any other root type throws
			// ClassCastException here, after every lookup has passed.
			return new LayoutBoneFrameOperateBarBinding((ConstraintLayout) rootView, boneBendBtn,
					moveBackBtn, moveNextBtn, saveActionFrameAsTemplateBtn, saveActionFrameBtn);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
