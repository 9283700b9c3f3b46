/*
 * Binds the layout_common_toolbar_operate_bar resource. inflate builds the tree and can attach it,
 * and bind finds the two CardViews and the title TextView under the root by ID. It stores them
 * with the root in a new instance. The fields are final and set once, so a binding always refers
 * to the tree it was built from.
 */
package com.alnedex.android.page.stage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnedex.android.page.stage.R;

public final class LayoutCommonToolbarOperateBarBinding implements ViewBinding {
  @NonNull
	private final FrameLayout rootView;

  @NonNull
	public final CardView closeIv;

  @NonNull
	public final TextView operateTitleTv;

  @NonNull
	public final CardView useIv;

	private LayoutCommonToolbarOperateBarBinding(@NonNull FrameLayout rootView,
      @NonNull CardView closeIv, @NonNull TextView operateTitleTv, @NonNull CardView useIv) {
		this.rootView = rootView;
		this.closeIv = closeIv;
		this.operateTitleTv = operateTitleTv;
		this.useIv = useIv;
	}

  @Override
  @NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

  @NonNull
	public static LayoutCommonToolbarOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

  @NonNull
	public static LayoutCommonToolbarOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is passed as false, so parent only contributes layout params. The manual
		// addView afterwards needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_common_toolbar_operate_bar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

  @NonNull
	public static LayoutCommonToolbarOperateBarBinding bind(@NonNull View rootView) {
		// On a missing view, id holds the ID that is reported.
		int id;
		// Checks run close_iv, operate_title_tv, then use_iv. The first null jumps past the return
		// to the exception, which reports that ID.
		missingId: {
			id = R.id.close_iv;
			CardView closeIv = rootView.findViewById(id);
			if (closeIv == null) {
				break missingId;
			}

			id = R.id.operate_title_tv;
			TextView operateTitleTv = rootView.findViewById(id);
			if (operateTitleTv == null) {
				break missingId;
			}

			id = R.id.use_iv;
			CardView useIv = rootView.findViewById(id);
			if (useIv == null) {
				break missingId;
			}

			// The root must be a FrameLayout for this cast to succeed.
			return new LayoutCommonToolbarOperateBarBinding((FrameLayout) rootView, closeIv,
					operateTitleTv, useIv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
