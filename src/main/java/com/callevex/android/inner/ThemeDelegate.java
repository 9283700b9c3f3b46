package com.callevex.android.inner;

import com.alnedex.android.basics.ui.app.AppCommonActivity;

public final class ThemeDelegate {
	public final AppCommonActivity activity;
	public final Object lazyController;

	public ThemeDelegate(AppCommonActivity activity) {
		this.activity = activity;
		// The controller is created on first use.
		this.lazyController = LazyFactory.create(LazyMode.NONE, new LambdaDispatcher(this, 2));
	}

	public final void applyTheme(ThemeKind theme, NoArgInvoker callback) {
		StyleOption roundMenu;
		// The first call creates the controller.
		StyleController controller = (StyleController) ((ValueHolder4) this.lazyController).getValue();
		// Mapping depends on ThemeKind's declaration order. Ordinals 0, 1 and 2 give PRIMARY,
		// SECONDARY and TERTIARY, and any other ordinal throws.
		int ordinal = theme.ordinal();
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					throw new IllegalBranchException(0);
				}
				roundMenu = StyleOption.TERTIARY;
			} else {
				roundMenu = StyleOption.SECONDARY;
			}
		} else {
			roundMenu = StyleOption.PRIMARY;
		}
		controller.show(roundMenu, callback, null);
	}
}
