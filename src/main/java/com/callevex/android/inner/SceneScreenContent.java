/*
 * Builds a scene-selection screen from one Function2 class whose behavior is chosen by index. The
 * default index wraps an index-1 lambda in ContentWrapper. Index 1 renders MaterialGrid from the
 * controller's list, language, loading flags and page index, and passes an index-0 lambda as a
 * slot. Index 0 renders MenuList from the controller's menu items. Every case skips when the flags
 * show nothing changed and the composer allows skipping. Every callback is remembered per
 * controller instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import com.callevex.android.library.util.DeviceConfig;

import java.util.List;

public final /* synthetic */ class SceneScreenContent implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ MenuFilterController viewModel;

    public /* synthetic */ SceneScreenContent(MenuFilterController menuFilterController, int i) {
        this.index = i;
        this.viewModel = menuFilterController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The index is fixed at construction. Only 0 and 1 have their own cases; any other value
        // takes the default screen-wrapper branch.
        int i = this.index;
        CompositionStrategy compositionStrategy = SharedDefaults.defaultDispatcher;
        MenuFilterController menuFilterController = this.viewModel;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // A value of 2 in the low two flag bits means no parameter changed. Combined with
                // skipping being allowed, the previous output is reused.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    MenuFilterCompanion menuFilterCompanion = MenuFilterController.Companion;
                    List list = (List) menuFilterController.menuItems.getValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each remember sits in its own replace group, so its slot is addressed
                    // consistently across recompositions. The same key is reused for separate,
                    // sequential groups.
                    composerImpl.startReplaceGroup(5004770);
                    boolean changed = composerImpl.changedInstance(menuFilterController);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (!changed) {
                        Composer.Companion.getClass();
                    }
                    // Reuse the remembered callback unless the controller changed or nothing is stored yet
                    if (changed || rememberedValue == compositionStrategy) {
                        rememberedValue = new ViewModelCallback(menuFilterController, 28);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Function2 function2 = (Function2) rememberedValue;
                    composerImpl.end(false);
                    GlUtils.MenuList(list, function2, null, composerImpl, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    ListData listData = menuFilterController.itemList;
                    // The language is read from the binding's root view context on every
                    // composition. The null check throws if the lookup returns null.
                    String osLanguage = DeviceConfig.getOsLanguage(menuFilterController.binding.root.getContext());
                    Intrinsics.checkNotNullExpressionValue(osLanguage, "getOsLanguage(...)");
                    boolean booleanValue = ((Boolean) menuFilterController.isLoadingMore.getValue()).booleanValue();
                    boolean booleanValue2 = ((Boolean) menuFilterController.isFirstLoad.getValue()).booleanValue();
                    int g = menuFilterController.pageIndex.getIntValue();
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.startReplaceGroup(5004770);
                    boolean changed2 = composerImpl2.changedInstance(menuFilterController);
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (!changed2) {
                        Composer.Companion.getClass();
                    }
                    if (changed2 || rememberedValue2 == compositionStrategy) {
                        // Remembers a function reference to chooseScene, which the grid uses as
                        // its item-selection callback. It is rebuilt only when the controller
                        // instance changes.
                        rememberedValue2 = new FunctionReferenceAdapter(1, menuFilterController, MenuFilterController.class, "chooseScene", "chooseScene(Lcom/alnedex/android/direct/service/api/material/ThreeDimenMaterialInfoResp;)V", 0, 18);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    FunctionAdapter functionAdapter = (FunctionAdapter) rememberedValue2;
                    composerImpl2.end(false);
                    Function1 function1 = (Function1) functionAdapter;
                    composerImpl2.startReplaceGroup(5004770);
                    boolean changed3 = composerImpl2.changedInstance(menuFilterController);
                    Object rememberedValue3 = composerImpl2.rememberedValue();
                    if (!changed3) {
                        Composer.Companion.getClass();
                    }
                    if (changed3 || rememberedValue3 == compositionStrategy) {
                        // Remembers a function reference to loadMoreData, passed to the grid as
                        // its load-more callback.
                        rememberedValue3 = new ScreenActionFunction(0, menuFilterController, MenuFilterController.class, "loadMoreData", "loadMoreData()V", 0, 0);
                        composerImpl2.updateRememberedValue(rememberedValue3);
                    }
                    FunctionAdapter functionAdapter2 = (FunctionAdapter) rememberedValue3;
                    composerImpl2.end(false);
                    Function0 producer = (Function0) functionAdapter2;
                    composerImpl2.startReplaceGroup(5004770);
                    boolean changed4 = composerImpl2.changedInstance(menuFilterController);
                    Object rememberedValue4 = composerImpl2.rememberedValue();
                    if (!changed4) {
                        Composer.Companion.getClass();
                    }
                    if (changed4 || rememberedValue4 == compositionStrategy) {
                        // A third remembered callback, bound to the controller, which the grid
                        // receives as its final function parameter.
                        rememberedValue4 = new ButtonClickListener(menuFilterController, 29);
                        composerImpl2.updateRememberedValue(rememberedValue4);
                    }
                    Function1 function12 = (Function1) rememberedValue4;
                    composerImpl2.end(false);
                    // The grid's slot content is a keyed composable lambda running the index-0
                    // branch, so the menu list renders inside the grid.
                    OffsetUtils.MaterialGrid(listData, osLanguage, booleanValue, booleanValue2, g, function1, producer, function12, null, ViewExtensions.composableLambda(-558865298, new SceneScreenContent(menuFilterController, 0), composerImpl2), composerImpl2, 805306368);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    // Nests the grid (index 1) inside ContentWrapper, completing the chain from
                    // this default branch to the grid and then the menu.
                    ViewExtensions.ContentWrapper(ViewExtensions.composableLambda(-962944311, new SceneScreenContent(menuFilterController, 1), composer3), composer3, 6);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return unit;
        }
    }
}
