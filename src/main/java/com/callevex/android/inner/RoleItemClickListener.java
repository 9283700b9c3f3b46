/*
 * Handles clicks on a role row. The constructor's argument order sets the mode: (position, holder)
 * gives mode 0 and (holder, position) gives mode 1. Mode 0 passes the position to the holder's
 * callback. Mode 1 opens the activity's role popup and fills its selection adapter with the roles
 * for that position.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

import java.util.ArrayList;

public final class RoleItemClickListener implements View.OnClickListener {
	// 0: report the clicked role position, otherwise open the role picker
	public final int mode;
	public final int position;
	public final AiSkitTextViewHolder holder;

	public RoleItemClickListener(int position, AiSkitTextViewHolder holder) {
		this.mode = 0;
		this.position = position;
		this.holder = holder;
	}

	public RoleItemClickListener(AiSkitTextViewHolder holder, int position) {
		this.mode = 1;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick (View view) {
		switch (this.mode) {
			case 0: {
				// Position 0 is ignored in this mode; only positive positions are reported.
				if (this.position > 0) {
					RoleCallback callback = this.holder.callback;
					// Throws an uninitialized-property exception if the callback was never set.
					if (callback == null) {
						Intrinsics.throwUninitializedPropertyAccessException("callback");
						throw null;
					}
					callback.onRoleClick(this.position);
				}
				return;
			}
			default: {
				RoleCallback callback = this.holder.callback;
				if (callback == null) {
					Intrinsics.throwUninitializedPropertyAccessException("callback");
					throw null;
				}

				View imgLayout = this.holder.imageLayout;
				Intrinsics.checkNotNullExpressionValue(imgLayout, "imgLayout");

				SkitTextListener listener = ((SkitTextAdapter) callback.adapter).listener;
				AISkitTextActivity skitDetails = listener.activity;
				PopupWindow rolePopup = skitDetails.rolePopup;
				// Does nothing when the popup has not been created.
				if (rolePopup != null) {
					// Anchors the popup to the holder's image layout, shifted -10 horizontally and
					// 10 vertically.
					rolePopup.showAsDropDown(imgLayout, -10, 10, 8388611);
					ItemAdapter adapterSelect  = skitDetails.adapterSelect;
					if (adapterSelect == null) {
						Intrinsics.throwUninitializedPropertyAccessException("adapterSelect");
						throw null;
					}
					ArrayList skitRoles = skitDetails.skitRoles;
					int position = this.position;
					// Throws if position is outside the skitRoles list.
					SkitRoleItem skitRole2Item = (SkitRoleItem) skitRoles.get(position);
					Intrinsics.checkNotNullExpressionValue(skitRole2Item, "skitRole2Item");
					ArrayList list1 = adapterSelect.items;
					// Replaces the adapter's items with this role's entries, then marks the
					// position as selected and redraws.
					list1.clear();
					list1.addAll(skitRole2Item.roles);
					adapterSelect.selectedPosition = position;
					adapterSelect.notifyDataSetChanged();
				}
				return;
			}

		}

	}

}
