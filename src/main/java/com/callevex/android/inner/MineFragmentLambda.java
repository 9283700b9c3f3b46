/*
 * MineFragmentLambda holds two Compose callbacks for a UserFragment, chosen by kind. Kind 0 reads
 * seven MineViewModel flows through MathUtils.p and picks the item list and selection set of the
 * selected tab. It derives a SelectionState, keeps eleven callback objects in composer slots, and
 * passes all of it to Intrinsics.e. Any other kind wraps a new kind-0 instance with
 * ViewExtensions.composableLambda and hands it to ViewExtensions.render. Both kinds skip their
 * work under the same test on the changed flags and z().
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.main.ui.user.UserFragment;

import java.util.List;
import java.util.Set;

public final class MineFragmentLambda implements Function2 {
    /**
     * 0 builds the page content; any other value wraps a kind-0 instance for the same fragment.
     */
    public final int kind;
    /**
     * Supplies the view model, isVisibleState and collectionNamesState, and is captured by every
     * callback built here; its mineViewModel must be set before invoke, or the first read throws.
     */
    public final UserFragment fragment;

    public MineFragmentLambda(UserFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        List list;
        Set set;
        SelectionState selectionState;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the changed flags equal 2 (6 & 3 = 2, but 7 & 3 = 3)
                // and z() returns true, only N() is called and nothing is built.
                if ((intValue & 3) == 2 && ((ComposerImpl) composer).z()) {
                    ((ComposerImpl) composer).N();
                } else {
                    UserFragment userFragment = this.fragment;
                    MineViewModel viewModel = userFragment.mineViewModel;
                    // Every read of mineViewModel is checked on its own and throws
                    // UninitializedPropertyAccessException naming the property.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    // The flows are passed with the composer to MathUtils.p in this fixed order,
                    // and each result is read later through getValue.
                    ObservedState navigatorState = MathUtils.p(viewModel.navigatorFlow, composer);
                    MineViewModel viewModel2 = userFragment.mineViewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    ObservedState tabState = MathUtils.p(viewModel2.selectedTabFlow, composer);
                    MineViewModel viewModel3 = userFragment.mineViewModel;
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    ObservedState flagState = MathUtils.p(viewModel3.flagFlow, composer);
                    MineViewModel viewModel4 = userFragment.mineViewModel;
                    if (viewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    ObservedState firstItemsState = MathUtils.p(viewModel4.firstTabItemsFlow, composer);
                    MineViewModel viewModel5 = userFragment.mineViewModel;
                    if (viewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    ObservedState secondItemsState = MathUtils.p(viewModel5.secondTabItemsFlow, composer);
                    MineViewModel viewModel6 = userFragment.mineViewModel;
                    if (viewModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    ObservedState firstSelectionState = MathUtils.p(viewModel6.firstTabSelectionFlow, composer);
                    MineViewModel viewModel7 = userFragment.mineViewModel;
                    if (viewModel7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    ObservedState secondSelectionState = MathUtils.p(viewModel7.secondTabSelectionFlow, composer);
                    // Tab 0 takes the first tab's items and selection; any other number, not only
                    // 1, takes the second tab's.
                    if (((Number) tabState.getValue()).intValue() == 0) {
                        list = (List) firstItemsState.getValue();
                    } else {
                        list = (List) secondItemsState.getValue();
                    }
                    if (((Number) tabState.getValue()).intValue() == 0) {
                        set = (Set) firstSelectionState.getValue();
                    } else {
                        set = (Set) secondSelectionState.getValue();
                    }
                    // SelectionState rules: tab 0 gives Empty for no items, else Hidden; the other
                    // tab gives Loading whenever isVisibleState is true, before items are checked,
                    // then Empty or Hidden. For example, the second tab with visibility true and
                    // zero items gives Loading.
                    if (((Number) tabState.getValue()).intValue() == 0) {
                        if (userFragment.mineViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                            throw null;
                        }
                        List items = (List) firstItemsState.getValue();
                        // A null list read from the first-items state throws here.
                        Intrinsics.checkNotNullParameter(items, "items");
                        if (items.isEmpty()) {
                            selectionState = SelectionState.Empty;
                        } else {
                            selectionState = SelectionState.Hidden;
                        }
                    } else {
                        if (userFragment.mineViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                            throw null;
                        }
                        List items = (List) secondItemsState.getValue();
                        // The visibility is read from the fragment's own state, not from a
                        // view-model flow, so it is not among the seven MathUtils.p results.
                        boolean booleanValue = ((Boolean) userFragment.isVisibleState.getValue()).booleanValue();
                        Intrinsics.checkNotNullParameter(items, "items");
                        if (booleanValue) {
                            selectionState = SelectionState.Loading;
                        } else if (items.isEmpty()) {
                            selectionState = SelectionState.Empty;
                        } else {
                            selectionState = SelectionState.Hidden;
                        }
                    }
                    // The navigator, collection names, tab index and flag are read once for this
                    // run and go straight to Intrinsics.e.
                    Navigator navigator = (Navigator) navigatorState.getValue();
                    List collectionNames = (List) userFragment.collectionNamesState.getValue();
                    int selectedTab = ((Number) tabState.getValue()).intValue();
                    boolean flag = ((Boolean) flagState.getValue()).booleanValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each callback is remembered and only recreated when its inputs change
                    composerImpl.S(5004770);
                    // Every callback block has the same shape: S with key 5004770, h on
                    // userFragment, a slot read through I, and a new object passed to c0 only when
                    // h gave true or the slot holds ComposeSlots.empty; q(false) then ends the
                    // block.
                    boolean changedInstance = composerImpl.h(userFragment);
                    Object remembered = composerImpl.I();
                    EmptySlot empty = ComposeSlots.empty;
                    if (changedInstance || remembered == empty) {
                        // The int beside userFragment differs per block: 1 here, then 3, 4, 5, 6,
                        // 7, 8 and 2 for the later UserFragmentAction blocks, and 4 and 3 for the
                        // MineListLambda blocks.
                        remembered = new UserFragmentAction(userFragment, 1);
                        composerImpl.c0(remembered);
                    }
                    Function0 producer = (Function0) remembered;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance2 = composerImpl.h(userFragment);
                    Object remembered2 = composerImpl.I();
                    if (changedInstance2 || remembered2 == empty) {
                        remembered2 = new UserFragmentAction(userFragment, 3);
                        composerImpl.c0(remembered2);
                    }
                    Function0 producer2 = (Function0) remembered2;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance3 = composerImpl.h(userFragment);
                    Object remembered3 = composerImpl.I();
                    if (changedInstance3 || remembered3 == empty) {
                        remembered3 = new UserFragmentAction(userFragment, 4);
                        composerImpl.c0(remembered3);
                    }
                    Function0 producer3 = (Function0) remembered3;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance4 = composerImpl.h(userFragment);
                    Object remembered4 = composerImpl.I();
                    if (changedInstance4 || remembered4 == empty) {
                        remembered4 = new UserFragmentAction(userFragment, 5);
                        composerImpl.c0(remembered4);
                    }
                    Function0 producer4 = (Function0) remembered4;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance5 = composerImpl.h(userFragment);
                    Object remembered5 = composerImpl.I();
                    if (changedInstance5 || remembered5 == empty) {
                        remembered5 = new UserFragmentAction(userFragment, 6);
                        composerImpl.c0(remembered5);
                    }
                    Function0 producer5 = (Function0) remembered5;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance6 = composerImpl.h(userFragment);
                    Object remembered6 = composerImpl.I();
                    if (changedInstance6 || remembered6 == empty) {
                        remembered6 = new UserFragmentAction(userFragment, 7);
                        composerImpl.c0(remembered6);
                    }
                    Function0 producer6 = (Function0) remembered6;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance7 = composerImpl.h(userFragment);
                    Object remembered7 = composerImpl.I();
                    if (changedInstance7 || remembered7 == empty) {
                        // This slot holds a Function1, MineListLambda with 4, placed between the
                        // sixth and seventh Function0 in the argument list.
                        remembered7 = new MineListLambda(userFragment, 4);
                        composerImpl.c0(remembered7);
                    }
                    Function1 function1 = (Function1) remembered7;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance8 = composerImpl.h(userFragment);
                    Object remembered8 = composerImpl.I();
                    if (changedInstance8 || remembered8 == empty) {
                        remembered8 = new UserFragmentAction(userFragment, 8);
                        composerImpl.c0(remembered8);
                    }
                    Function0 producer7 = (Function0) remembered8;
                    composerImpl.q(false);
                    composerImpl.S(-1746271574);
                    // Unlike the others, this block uses key -1746271574 and ORs f on flagState
                    // and tabState with h on userFragment, so a true from any of the three makes a
                    // new TaskCallback.
                    boolean changed = composerImpl.f(flagState) | composerImpl.h(userFragment) | composerImpl.f(tabState);
                    Object remembered9 = composerImpl.I();
                    if (changed || remembered9 == empty) {
                        // TaskCallback captures the ObservedState holders themselves rather than
                        // the values read above.
                        TaskCallback taskCallback = new TaskCallback(userFragment, flagState, tabState, 22, false);
                        composerImpl.c0(taskCallback);
                        remembered9 = taskCallback;
                    }
                    Function1 function12 = (Function1) remembered9;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance9 = composerImpl.h(userFragment);
                    Object remembered10 = composerImpl.I();
                    if (changedInstance9 || remembered10 == empty) {
                        remembered10 = new MineListLambda(userFragment, 3);
                        composerImpl.c0(remembered10);
                    }
                    Function1 function13 = (Function1) remembered10;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean changedInstance10 = composerImpl.h(userFragment);
                    Object remembered11 = composerImpl.I();
                    if (changedInstance10 || remembered11 == empty) {
                        remembered11 = new UserFragmentAction(userFragment, 2);
                        composerImpl.c0(remembered11);
                    }
                    Function0 producer8 = (Function0) remembered11;
                    composerImpl.q(false);
                    // Arguments go by position: seven values, then eleven callbacks (eight
                    // Function0 and three Function1), then the composer and 0, so reordering the
                    // blocks above alone does not change which callback goes where.
                    Intrinsics.e(navigator, collectionNames, selectedTab, flag, list, set, selectionState, producer, producer2, producer3, producer4, producer5, producer6, function1, producer7, function12, function13, producer8, composerImpl, 0);
                }
                break;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // The inverse of kind 0's test: the work is done unless the low two bits equal 2
                // and z() returns true.
                if ((intValue2 & 3) != 2 || !((ComposerImpl) composer2).z()) {
                    // A fresh kind-0 instance for the same fragment is wrapped with key
                    // -1365319925 and rendered with 6.
                    ViewExtensions.render(ViewExtensions.composableLambda(-1365319925, new MineFragmentLambda(this.fragment, 0), composer2), composer2, 6);
                } else {
                    ((ComposerImpl) composer2).N();
                }
                break;
            }
        }
        // Both kinds return Unit, including when they skip.
        return Unit.INSTANCE;
    }
}
