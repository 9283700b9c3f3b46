/*
 * Runs one photo copy for the activity: kind 0 copies the leg photo, and any other kind copies the
 * cloth photo.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.DiyPandaActivity;

public final class DiyPandaTask implements Runnable {
	public final int kind;
	public final PhotoItem item;
	public final DiyPandaActivity activity;

	public DiyPandaTask(PhotoItem item, DiyPandaActivity activity, int kind) {
		this.kind = kind;
		this.item = item;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				DiyPandaActivity.copyLegPhotoFile(this.activity, this.item);
				break;
			default:
				DiyPandaActivity.copyClothPhotoFile(this.activity, this.item);
		}

	}
}
