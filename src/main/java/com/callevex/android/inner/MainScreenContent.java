/*
 * Renders the material square screen for a fragment as a two-argument callback that takes a
 * composer and an int of flags, with the branch chosen by the variant fixed at construction.
 * Variant 0 reads the fragment's tab list, current tab, OS language and search flags. It then
 * remembers four fragment-bound callbacks and passes everything to
 * BaseFragment3.materialSquareContent. Every other variant wraps a fresh variant-0 instance via
 * composableLambda and hands it to ViewExtensions.showContent, so the outer call is a container
 * for the inner one.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.callevex.android.library.util.DeviceConfig;

import java.util.List;

public final class MainScreenContent implements TwoArgInvoker {

	/**
	 * Only 0 has its own branch; any other value takes the default branch.
	 */
	public final int variant;
	public final MaterialSquareFragment fragment;

	public MainScreenContent(MaterialSquareFragment materialSquareFragment, int i) {
		this.variant = i;
		this.fragment = materialSquareFragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.variant;
		MaterialSquareFragment materialSquareFragment = this.fragment;
		switch (i) {
			case 0:
				UiComposer composer = (UiComposer) obj;
				int intValue = ((Number) obj2).intValue();
				LoadCounter p0 = materialSquareFragment.loadCounter;
				UiComposerImpl skipping;
				// The low two bits decide skipping: 6 gives 6 & 3 = 2, so a composer that reports
				// isSkipping jumps to the group end without reading any state, while 7 gives 3 and
				// always renders.
				if ((intValue & 3) == 2 && (skipping = (UiComposerImpl) composer).isSkipping()) {
					skipping.skipToGroupEnd();
				} else {
					List list = (List) materialSquareFragment.tabsState.getValue();
					int currentTab = p0.getCurrent();
					// True for every OS language other than exactly "en", including a null result,
					// since "en".equals(null) is false.
					boolean notEnglish = !"en".equals(DeviceConfig.getOsLanguage(materialSquareFragment.getContext()));
					// With current tab 1 the second tab's own flag is read; for 0, 2 or any other
					// index the general searchEnabled flag is used.
					boolean isSearchEnabled = p0.getCurrent() == 1 ? ((Boolean) materialSquareFragment.secondTabSearchEnabled.getValue()).booleanValue() : ((Boolean) materialSquareFragment.searchEnabled.getValue()).booleanValue();
					androidx.fragment.app.FragmentManager childFragmentManager = materialSquareFragment.getChildFragmentManager();
					// Throws at once if the fragment returns a null manager, rather than failing
					// inside the content call.
					Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
					UiComposerImpl composerImpl = (UiComposerImpl) composer;
					EmptyMarker empty = RememberDefaults.empty;

					// Each callback is remembered and only rebuilt when the fragment changed or nothing was stored yet.
					composerImpl.startGroup(5004770);
					boolean changed = composerImpl.changed(materialSquareFragment);
					Object fragmentForIndexRef = composerImpl.rememberedValue();
					if (changed || fragmentForIndexRef == empty) {
						// Wraps the fragment's fragmentForIndex(int), which returns a Fragment, as
						// the one-argument factory the content uses to build each tab's page.
						FunctionRefAdapter fragmentForIndexAdapter = new FunctionRefAdapter(1, materialSquareFragment, MaterialSquareFragment.class, "fragmentForIndex", "fragmentForIndex(I)Landroidx/fragment/app/Fragment;", 0, 13);
						composerImpl.updateRememberedValue(fragmentForIndexAdapter);
						fragmentForIndexRef = fragmentForIndexAdapter;
					}
					CallableRef fragmentForIndexFunction = (CallableRef) fragmentForIndexRef;
					composerImpl.endGroup(false);
					OneArgInvoker fragmentForIndex = (OneArgInvoker) fragmentForIndexFunction;

					composerImpl.startGroup(5004770);
					boolean changed2 = composerImpl.changed(materialSquareFragment);
					Object openMaterialSearchRef = composerImpl.rememberedValue();
					if (changed2 || openMaterialSearchRef == empty) {
						ActionFunctionReference openMaterialSearchAdapter = new ActionFunctionReference(0, materialSquareFragment, MaterialSquareFragment.class, "openMaterialSearch", "openMaterialSearch()V", 0, 20);
						composerImpl.updateRememberedValue(openMaterialSearchAdapter);
						openMaterialSearchRef = openMaterialSearchAdapter;
					}
					CallableRef openMaterialSearchFunction = (CallableRef) openMaterialSearchRef;
					composerImpl.endGroup(false);
					NoArgInvoker openMaterialSearch = (NoArgInvoker) openMaterialSearchFunction;

					composerImpl.startGroup(5004770);
					boolean changed3 = composerImpl.changed(materialSquareFragment);
					Object onVipEntryRef = composerImpl.rememberedValue();
					if (changed3 || onVipEntryRef == empty) {
						ActionFunctionReference onVipEntryAdapter = new ActionFunctionReference(0, materialSquareFragment, MaterialSquareFragment.class, "openVipEntry", "openVipEntry()V", 0, 21);
						composerImpl.updateRememberedValue(onVipEntryAdapter);
						onVipEntryRef = onVipEntryAdapter;
					}
					CallableRef onVipEntryFunction = (CallableRef) onVipEntryRef;
					composerImpl.endGroup(false);
					NoArgInvoker onVipEntryClick = (NoArgInvoker) onVipEntryFunction;

					composerImpl.startGroup(5004770);
					boolean changed4 = composerImpl.changed(materialSquareFragment);
					Object tabCallbackRef = composerImpl.rememberedValue();
					if (changed4 || tabCallbackRef == empty) {
						// Unlike the three blocks above, this one assigns the new PropAdapter
						// straight to the slot variable before storing it.
						tabCallbackRef = new PropAdapter(materialSquareFragment, 2);
						composerImpl.updateRememberedValue(tabCallbackRef);
					}
					OneArgInvoker tabCallback = (OneArgInvoker) tabCallbackRef;
					composerImpl.endGroup(false);

					// The seventh argument is passed as null and the trailing flags as 0.
					BaseFragment3.materialSquareContent(list, currentTab, notEnglish, isSearchEnabled, childFragmentManager, fragmentForIndex, null, openMaterialSearch, onVipEntryClick, tabCallback, composerImpl, 0);
				}
				return Unit.INSTANCE;
			default:
				UiComposer composer2 = (UiComposer) obj;
				UiComposerImpl composerImpl2;
				// Same two-bit skip test as variant 0, applied to the outer call.
				if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (UiComposerImpl) composer2).isSkipping()) {
					composerImpl2.skipToGroupEnd();
				} else {
					// A new variant-0 instance is created on each non-skipped call and registered
					// under key 1940740352 with flags 6.
					ViewExtensions.showContent(ViewExtensions.composableLambda(1940740352, new MainScreenContent(materialSquareFragment, 0), composer2), composer2, 6);
				}
				return Unit.INSTANCE;
		}
	}
}
