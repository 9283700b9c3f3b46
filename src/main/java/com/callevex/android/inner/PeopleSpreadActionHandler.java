/*
 * Two-argument callback that, depending on params, either dispatches follow-up work for a
 * PayWayChooser or shows a purchase-failure toast on its activity.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity;
import com.brinotia.pieces.R;

public final class PeopleSpreadActionHandler implements TwoArgInvoker {
	public final PayWayChooser host;

	@Override
	public final Object invoke(Object index, Object productId) {
		// index is ignored; productId must be a non-null String, or the cast or the null check
		// throws.
		int params = this.params;
		String value = (String) productId;
		switch (params) {
			case 0:
				Intrinsics.checkNotNullParameter(value, "<unused var>");
				// Hands a LambdaDispatcher bound to the same host, with 1 as its second argument,
				// to the scheduler.
				SchedulerCompanion.dispatch(new LambdaDispatcher(this.host, 1));
				break;
			default:
				Intrinsics.checkNotNullParameter(value, "<unused var>");
				PeopleSpreadListActivity activity = this.host.activity;
				String message = ResourceUtils2.getString2(R.string.buy_fail_please_retry);
				ToastUtils.showMessage(activity, message);
				break;
		}
		// Unit.INSTANCE is the Kotlin void result the callback type expects.
		return Unit.INSTANCE;
	}

	public PeopleSpreadActionHandler(PayWayChooser host, int params) {
		super();
	      this.params = params;
		this.host = host;
	}

	public final int params;
}
