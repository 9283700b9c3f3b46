/*
 * DispatchLambda is a single Function2 whose behaviour is fixed at construction by an index and an
 * owner object. Each call to invoke switches on the index and casts the owner to the type that
 * branch expects. Most branches are Compose content bodies: they take a Composer and change flags,
 * may skip themselves, read the owner's state, remember callbacks bound to the owner, and call one
 * screen-level composable. Branches 1 to 6, 19 and 20 instead pass an Integer code and a String
 * message to a fail method on a callback owner and return null. Both fields are final, so one
 * instance runs the same branch every time.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;

import com.alnedex.android.direct.service.api.trade.TradeRecordResp;
import com.alnedex.android.direct.service.api.user.UserInfoKt;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.main.MaterialSearchActivity;
import com.alnedex.android.page.main.ui.HomeBottomBar;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;
import com.alnedex.android.page.user.ui.login.UserAdviceActivity;
import com.alnedex.android.page.user.ui.login.UserInfoActivity;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;
import com.alnedex.android.page.user.ui.recommend.RecommendationManagementActivity;
import com.alnedex.android.page.user.ui.trade.RecordDetailActivity;
import com.alnedex.android.page.user.user.PidanDetailListActivity;
import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.brinotia.android.direct.ui.compose.BaseComposeActivity;
import com.brinotia.pieces.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the two-argument function type with raw Object parameters, so nothing at compile time
 * checks that callers pass what the chosen index expects. A mismatch appears only as a
 * ClassCastException inside invoke, at the first cast of the owner or of an argument.
 */
public final class DispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 21 have their own cases. Every other value,
     * negative ones included, falls to the default stage-screen branch.
     */
    public final int index;
    /**
     * The owner the selected branch acts on. It is kept as Object and cast inside each branch, so
     * it must be the exact kind that branch casts to: an activity, a RequestCallback or
     * ResponseCallback, a HomeBottomBar, an IdFrame, an AiTalkItem, a String, a
     * StagePullToRefreshLayout or a StageHost.
     */
    public final Object target;

    /**
     * Both arguments are stored without checks. A null owner is noticed only when a branch calls
     * through it. The String cast in case 14 lets a null owner pass on as the icon description.
     */
    public DispatchLambda(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Declared at method scope but assigned only in case 13, where it holds the formatted
        // trade time, or stays null when no record is set.
        String dateText = null;
        // Sentinel compared by identity with each rememberedValue() result. A slot that holds it
        // is treated like an empty slot, so a fresh callback is built and stored there.
        CompositionStrategy compositionStrategy = SharedDefaults.defaultDispatcher;
        Unit unit = Unit.INSTANCE;
        Object owner = this.target;
        // Composable cases skip their body when (flags & 3) == 2 and the composer allows skipping.
        switch (i) {
            // Case 0 remembers no callbacks. After the skip check it hands drawing to the
            // activity's renderContent, which is called without the composer being passed to it.
            case 0:
                Composer composer = (Composer) obj;
                // Only the two low flag bits are tested. Example: flags 2 gives 2 & 3 = 2, and
                // flags 6 gives 6 & 3 = 2, so both may skip; flags 3 or 0 give a different value
                // and the body always runs.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // getSkipping is consulted only when the low bits allow a skip. When it
                    // reports false, the body runs in full even though the flags suggested
                    // unchanged inputs.
                    if (composerImpl.getSkipping()) {
                        // Skipping goes through skipToGroupEnd so the composer moves past what
                        // this body emitted last time. The return right after it stops the body
                        // from emitting that content a second time.
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ((BaseComposeActivity) owner).renderContent();
                return unit;
            // Callback branches cast obj to Integer and obj2 to String. Values of any other type
            // throw ClassCastException, while null values pass both casts unchanged. Case 1 uses
            // invokeFailThisThread; cases 2 to 4 use invokeFail on the same callback type.
            case 1:
                ((RequestCallback) owner).invokeFailThisThread((Integer) obj, (String) obj2);
                return null;
            // Cases 2, 3, 4, 19 and 20 run the same forwarding call, and only the index given at
            // construction tells them apart.
            case 2:
                ((RequestCallback) owner).invokeFail((Integer) obj, (String) obj2);
                return null;
            case 3:
                ((RequestCallback) owner).invokeFail((Integer) obj, (String) obj2);
                return null;
            case 4:
                ((RequestCallback) owner).invokeFail((Integer) obj, (String) obj2);
                return null;
            // Cases 5 and 6 cast to ResponseCallback instead of RequestCallback and both use
            // invokeFailThisThread. An owner of the other callback type fails the cast before
            // anything is forwarded.
            case 5:
                ((ResponseCallback) owner).invokeFailThisThread((Integer) obj, (String) obj2);
                return null;
            case 6:
                ((ResponseCallback) owner).invokeFailThisThread((Integer) obj, (String) obj2);
                return null;
            // Case 7 reads the selected tab and the showing flag through static accessors on
            // HomeBottomBar. It then remembers one Function1 bound to the bar and draws the bar
            // content from those three values.
            case 7:
                HomeBottomBar homeBottomBar = (HomeBottomBar) owner;
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                int selectedTab = HomeBottomBar.getSelectedTab(homeBottomBar);
                boolean showing = HomeBottomBar.isShowing(homeBottomBar);
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // The remember pattern used throughout this class works in four steps. First it
                // opens a replace group. Then it asks whether the owner changed since the last
                // composition. It builds a new callback only when the owner changed or the slot
                // holds the sentinel; otherwise the stored object is reused, so its identity stays
                // stable across recompositions. Finally the group is closed with end(false) before
                // the next one opens, because unbalanced groups break the composer's slot table.
                composerImpl3.startReplaceGroup(5004770);
                boolean changed = composerImpl3.changed(homeBottomBar);
                Object remembered = composerImpl3.rememberedValue();
                // Example: on the first composition remembered is the sentinel, so a
                // CallbackAdapter is created and stored. On a later pass with the same bar,
                // changed returns false and the stored adapter is returned as it is.
                if (changed || remembered == compositionStrategy) {
                    remembered = new CallbackAdapter(homeBottomBar, 10);
                    composerImpl3.updateRememberedValue(remembered);
                }
                Function1 function1 = (Function1) remembered;
                composerImpl3.end(false);
                // The remembered function is passed rather than a fresh object, so the callee
                // receives the same instance on every pass while the bar is unchanged.
                EnumEntriesFactory.homeBottomBarContent(selectedTab, showing, function1, composerImpl3, 0);
                return unit;
            case 8:
                // Case 8 gathers the search screen's inputs: the current search word, a hint,
                // seven localized strings, and the history, action-video, ad and refreshing
                // states. It then remembers six callbacks before making one call to
                // materialSearchScreen.
                MaterialSearchActivity materialSearchActivity = (MaterialSearchActivity) owner;
                // The history list state is read twice: once for the hint and once for the list
                // handed to the screen.
                SnapshotStateList historyList = materialSearchActivity.historyList;
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return unit;
                    }
                }
                String searchWord = (String) materialSearchActivity.searchWord.getValue();
                // The hint is the last element of the history list. On an empty list, or a null
                // last element, lastOrNull yields null and the material_search_input_word string
                // is used instead. Example: history ["cat", "dog"] gives the hint "dog".
                String hint = (String) CollectionsKt.lastOrNull((List) historyList.getValue());
                if (hint == null) {
                    hint = materialSearchActivity.getString(R.string.material_search_input_word);
                }
                // These getString calls run on every composition that is not skipped. They read
                // the activity's resources directly rather than through the composer, so they open
                // no groups.
                String backDescription = materialSearchActivity.getString(R.string.material_search_back_content_description);
                String searchDescription = materialSearchActivity.getString(R.string.material_search_content_description);
                String clearDescription = materialSearchActivity.getString(R.string.material_search_clear_content_description);
                String cancelText = materialSearchActivity.getString(R.string.material_search_cancel);
                String historicalText = materialSearchActivity.getString(R.string.material_search_historical);
                String recommendationText = materialSearchActivity.getString(R.string.material_search_recommendation);
                String loadingRecommendationText = materialSearchActivity.getString(R.string.material_search_loading_recommendation);
                List historyWords = (List) historyList.getValue();
                List actionVideos = (List) materialSearchActivity.actionVideo.getValue();
                // Each Boolean state is cast and unboxed here, so a null held in imageAd or
                // refreshing throws NullPointerException at booleanValue().
                boolean imageAd = ((Boolean) materialSearchActivity.imageAd.getValue()).booleanValue();
                boolean refreshing = ((Boolean) materialSearchActivity.refreshing.getValue()).booleanValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer3;
                composerImpl5.startReplaceGroup(5004770);
                boolean changed2 = composerImpl5.changed(materialSearchActivity);
                Object remembered2 = composerImpl5.rememberedValue();
                if (changed2 || remembered2 == compositionStrategy) {
                    remembered2 = new MaterialSearchAction(materialSearchActivity, 1);
                    composerImpl5.updateRememberedValue(remembered2);
                }
                Function1 function12 = (Function1) remembered2;
                composerImpl5.end(false);
                composerImpl5.startReplaceGroup(5004770);
                boolean changed3 = composerImpl5.changed(materialSearchActivity);
                Object remembered3 = composerImpl5.rememberedValue();
                if (changed3 || remembered3 == compositionStrategy) {
                    remembered3 = new SearchActivityAction(materialSearchActivity, 0);
                    composerImpl5.updateRememberedValue(remembered3);
                }
                Function0 searchAction0 = (Function0) remembered3;
                composerImpl5.end(false);
                composerImpl5.startReplaceGroup(5004770);
                boolean changed4 = composerImpl5.changed(materialSearchActivity);
                Object remembered4 = composerImpl5.rememberedValue();
                if (changed4 || remembered4 == compositionStrategy) {
                    // Bound references to finish and searching are remembered like the other
                    // callbacks, so one reference object is reused while the activity is
                    // unchanged.
                    remembered4 = new ActionFunctionReference(0, materialSearchActivity, MaterialSearchActivity.class, "finish", "finish()V", 0, 17);
                    composerImpl5.updateRememberedValue(remembered4);
                }
                FunctionAdapter finishRef = (FunctionAdapter) remembered4;
                composerImpl5.end(false);
                // This cast relies on the function reference also implementing Function0. A
                // reference type that does not would throw ClassCastException here.
                Function0 onFinish = (Function0) finishRef;
                composerImpl5.startReplaceGroup(5004770);
                boolean changed5 = composerImpl5.changed(materialSearchActivity);
                Object remembered5 = composerImpl5.rememberedValue();
                if (changed5 || remembered5 == compositionStrategy) {
                    remembered5 = new SearchActivityAction(materialSearchActivity, 1);
                    composerImpl5.updateRememberedValue(remembered5);
                }
                Function0 searchAction1 = (Function0) remembered5;
                composerImpl5.end(false);
                composerImpl5.startReplaceGroup(5004770);
                boolean changed6 = composerImpl5.changed(materialSearchActivity);
                Object remembered6 = composerImpl5.rememberedValue();
                if (changed6 || remembered6 == compositionStrategy) {
                    remembered6 = new ActionFunctionReference(0, materialSearchActivity, MaterialSearchActivity.class, "searching", "searching()V", 0, 18);
                    composerImpl5.updateRememberedValue(remembered6);
                }
                FunctionAdapter searchingRef = (FunctionAdapter) remembered6;
                composerImpl5.end(false);
                Function0 onSearching = (Function0) searchingRef;
                composerImpl5.startReplaceGroup(5004770);
                boolean changed7 = composerImpl5.changed(materialSearchActivity);
                Object remembered7 = composerImpl5.rememberedValue();
                if (changed7 || remembered7 == compositionStrategy) {
                    remembered7 = new MaterialSearchAction(materialSearchActivity, 2);
                    composerImpl5.updateRememberedValue(remembered7);
                }
                Function1 function13 = (Function1) remembered7;
                composerImpl5.end(false);
                // The arguments are matched by position only. Several callbacks share the type
                // Function0, so swapping searchAction0, onFinish, searchAction1 or onSearching
                // would still compile but would wire a control to the wrong handler.
                SearchActivityKt.materialSearchScreen(searchWord, hint, backDescription, searchDescription, clearDescription, cancelText, historicalText, recommendationText, loadingRecommendationText, historyWords, actionVideos, imageAd, refreshing, function12, searchAction0, onFinish, searchAction1, onSearching, function13, composerImpl5, 0);
                return unit;
            // Case 9 picks a dialog title from the IdFrame variant and draws it as 18 sp text with
            // the shared title colour.
            case 9:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer4;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return unit;
                    }
                }
                IdFrame idFrame = (IdFrame) owner;
                String promoTitle;
                // AddIdFrame is matched by equals against its INSTANCE, while the edit and insert
                // variants are matched with instanceof. Each variant's string lookup gets its own
                // distinct group key.
                if (idFrame.equals(AddIdFrame.INSTANCE)) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer4;
                    promoTitle = MiscUtils.groupedStringResource(composerImpl7, 874725950, R.string.promo_add_dialog, composerImpl7, false);
                } else if (idFrame instanceof EditCommand) {
                    ComposerImpl composerImpl8 = (ComposerImpl) composer4;
                    promoTitle = MiscUtils.groupedStringResource(composerImpl8, 874728991, R.string.promo_edit_dialog, composerImpl8, false);
                } else if (idFrame instanceof InsertIdFrame) {
                    ComposerImpl composerImpl9 = (ComposerImpl) composer4;
                    promoTitle = MiscUtils.groupedStringResource(composerImpl9, 874732129, R.string.promo_insert_dialog, composerImpl9, false);
                } else {
                    // Any other IdFrame reaches this branch. An empty group is opened and closed,
                    // and then IllegalBranchException is thrown, so an unhandled variant stops
                    // composition instead of drawing with no title.
                    ComposerImpl composerImpl10 = (ComposerImpl) composer4;
                    composerImpl10.startReplaceGroup(874724335);
                    composerImpl10.end(false);
                    throw new IllegalBranchException(0);
                }
                // 18 is turned into a text unit by toSp before it reaches the text call. The
                // remaining arguments are passed through as literals.
                TextComposables.text(promoTitle, null, ComposeComponentsKt.dialogTitleColor, ResultKt.toSp(18), Color2.primary, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 200064, 0, 131026);
                return unit;
            case 10:
                Composer composer5 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Case 10 casts the owner before the skip check, so a wrong owner type fails even
                // on a pass that would have skipped.
                PidanDetailListActivity pidanDetailListActivity = (PidanDetailListActivity) owner;
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl11 = (ComposerImpl) composer5;
                    if (composerImpl11.getSkipping()) {
                        composerImpl11.skipToGroupEnd();
                        return unit;
                    }
                }
                // The selected type is read once per composition and passed by value. listState is
                // handed over as the holder itself, without a value being read from it here.
                int selectedType = pidanDetailListActivity.selectedType.getIntValue();
                PidanListState pidanListState = pidanDetailListActivity.listState;
                ComposerImpl composerImpl12 = (ComposerImpl) composer5;
                composerImpl12.startReplaceGroup(5004770);
                boolean changed8 = composerImpl12.changed(pidanDetailListActivity);
                Object remembered8 = composerImpl12.rememberedValue();
                if (changed8 || remembered8 == compositionStrategy) {
                    // Case 10 remembers four callbacks in order: a finish reference, a selectType
                    // reference and two PidanDetailTask actions.
                    remembered8 = new ActionFunctionReference(0, pidanDetailListActivity, PidanDetailListActivity.class, "finish", "finish()V", 0, 26);
                    composerImpl12.updateRememberedValue(remembered8);
                }
                FunctionAdapter detailFinishRef = (FunctionAdapter) remembered8;
                composerImpl12.end(false);
                Function0 onDetailFinish = (Function0) detailFinishRef;
                composerImpl12.startReplaceGroup(5004770);
                boolean changed9 = composerImpl12.changed(pidanDetailListActivity);
                Object remembered9 = composerImpl12.rememberedValue();
                if (changed9 || remembered9 == compositionStrategy) {
                    remembered9 = new FunctionRefAdapter(1, pidanDetailListActivity, PidanDetailListActivity.class, "selectType", "selectType(I)V", 0, 17);
                    composerImpl12.updateRememberedValue(remembered9);
                }
                FunctionAdapter selectTypeRef = (FunctionAdapter) remembered9;
                composerImpl12.end(false);
                // The selectType reference takes one int argument, so it is handed on as a
                // Function1 rather than a Function0.
                Function1 function14 = (Function1) selectTypeRef;
                composerImpl12.startReplaceGroup(5004770);
                boolean changed10 = composerImpl12.changed(pidanDetailListActivity);
                Object remembered10 = composerImpl12.rememberedValue();
                if (changed10 || remembered10 == compositionStrategy) {
                    // PidanDetailTask 0 and 1 sit in separate remembered slots, each keyed only by
                    // the activity, so both are rebuilt together when the activity changes.
                    remembered10 = new PidanDetailTask(pidanDetailListActivity, 0);
                    composerImpl12.updateRememberedValue(remembered10);
                }
                Function0 detailTask0 = (Function0) remembered10;
                composerImpl12.end(false);
                composerImpl12.startReplaceGroup(5004770);
                boolean changed11 = composerImpl12.changed(pidanDetailListActivity);
                Object remembered11 = composerImpl12.rememberedValue();
                if (changed11 || remembered11 == compositionStrategy) {
                    remembered11 = new PidanDetailTask(pidanDetailListActivity, 1);
                    composerImpl12.updateRememberedValue(remembered11);
                }
                Function0 detailTask1 = (Function0) remembered11;
                composerImpl12.end(false);
                ContentRenderer.pidanDetailListScreen(selectedType, pidanListState, onDetailFinish, function14, detailTask0, detailTask1, composerImpl12, 0);
                return unit;
            // Case 11 reads taskState and loadingState. It remembers a finish reference, three
            // PidanTaskAction actions and one PidanTaskCallback function, and passes them to
            // pidanTaskScreen in that order.
            case 11:
                Composer composer6 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                PidanTaskActivity pidanTaskActivity = (PidanTaskActivity) owner;
                if ((intValue2 & 3) == 2) {
                    ComposerImpl composerImpl13 = (ComposerImpl) composer6;
                    if (composerImpl13.getSkipping()) {
                        composerImpl13.skipToGroupEnd();
                        return unit;
                    }
                }
                // taskState is cast to PidanTaskState without a null check and passed on as it is;
                // the screen receives whatever the holder contains.
                PidanTaskState taskState = (PidanTaskState) pidanTaskActivity.taskState.getValue();
                boolean taskLoading = ((Boolean) pidanTaskActivity.loadingState.getValue()).booleanValue();
                ComposerImpl composerImpl14 = (ComposerImpl) composer6;
                composerImpl14.startReplaceGroup(5004770);
                boolean changed12 = composerImpl14.changed(pidanTaskActivity);
                Object remembered12 = composerImpl14.rememberedValue();
                if (changed12 || remembered12 == compositionStrategy) {
                    remembered12 = new ActionFunctionReference(0, pidanTaskActivity, PidanTaskActivity.class, "finish", "finish()V", 0, 27);
                    composerImpl14.updateRememberedValue(remembered12);
                }
                FunctionAdapter taskFinishRef = (FunctionAdapter) remembered12;
                composerImpl14.end(false);
                Function0 onTaskFinish = (Function0) taskFinishRef;
                composerImpl14.startReplaceGroup(5004770);
                boolean changed13 = composerImpl14.changed(pidanTaskActivity);
                Object remembered13 = composerImpl14.rememberedValue();
                if (changed13 || remembered13 == compositionStrategy) {
                    remembered13 = new PidanTaskAction(pidanTaskActivity, 0);
                    composerImpl14.updateRememberedValue(remembered13);
                }
                Function0 taskAction0 = (Function0) remembered13;
                composerImpl14.end(false);
                composerImpl14.startReplaceGroup(5004770);
                boolean changed14 = composerImpl14.changed(pidanTaskActivity);
                Object remembered14 = composerImpl14.rememberedValue();
                if (changed14 || remembered14 == compositionStrategy) {
                    remembered14 = new PidanTaskAction(pidanTaskActivity, 1);
                    composerImpl14.updateRememberedValue(remembered14);
                }
                Function0 taskAction1 = (Function0) remembered14;
                composerImpl14.end(false);
                composerImpl14.startReplaceGroup(5004770);
                boolean changed15 = composerImpl14.changed(pidanTaskActivity);
                Object remembered15 = composerImpl14.rememberedValue();
                if (changed15 || remembered15 == compositionStrategy) {
                    remembered15 = new PidanTaskAction(pidanTaskActivity, 2);
                    composerImpl14.updateRememberedValue(remembered15);
                }
                Function0 taskAction2 = (Function0) remembered15;
                composerImpl14.end(false);
                composerImpl14.startReplaceGroup(5004770);
                boolean changed16 = composerImpl14.changed(pidanTaskActivity);
                Object remembered16 = composerImpl14.rememberedValue();
                if (changed16 || remembered16 == compositionStrategy) {
                    remembered16 = new PidanTaskCallback(pidanTaskActivity, 4);
                    composerImpl14.updateRememberedValue(remembered16);
                }
                // This is the only Function1 in case 11. It is a PidanTaskCallback rather than a
                // PidanTaskAction, and it is passed last, after the three actions.
                Function1 function15 = (Function1) remembered16;
                composerImpl14.end(false);
                IntUtils.pidanTaskScreen(taskState, taskLoading, onTaskFinish, taskAction0, taskAction1, taskAction2, function15, composerImpl14, 0);
                return unit;
            // Case 12 passes only the enabled flag and two RecommendationClickAction callbacks,
            // numbered 0 and 1, to the recommendation management screen.
            case 12:
                Composer composer7 = (Composer) obj;
                RecommendationManagementActivity recommendationActivity = (RecommendationManagementActivity) owner;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl15 = (ComposerImpl) composer7;
                    if (composerImpl15.getSkipping()) {
                        composerImpl15.skipToGroupEnd();
                        return unit;
                    }
                }
                // A null or non-Boolean value in enabledState fails at the cast or the unboxing,
                // before any group is opened.
                boolean recommendEnabled = ((Boolean) recommendationActivity.enabledState.getValue()).booleanValue();
                ComposerImpl composerImpl16 = (ComposerImpl) composer7;
                composerImpl16.startReplaceGroup(5004770);
                boolean changed17 = composerImpl16.changed(recommendationActivity);
                Object remembered17 = composerImpl16.rememberedValue();
                if (changed17 || remembered17 == compositionStrategy) {
                    remembered17 = new RecommendationClickAction(recommendationActivity, 0);
                    composerImpl16.updateRememberedValue(remembered17);
                }
                Function0 recommendAction0 = (Function0) remembered17;
                composerImpl16.end(false);
                composerImpl16.startReplaceGroup(5004770);
                boolean changed18 = composerImpl16.changed(recommendationActivity);
                Object remembered18 = composerImpl16.rememberedValue();
                if (changed18 || remembered18 == compositionStrategy) {
                    remembered18 = new RecommendationClickAction(recommendationActivity, 1);
                    composerImpl16.updateRememberedValue(remembered18);
                }
                Function0 recommendAction1 = (Function0) remembered18;
                composerImpl16.end(false);
                ContentRenderer.recommendationManagementScreen(recommendEnabled, recommendAction0, recommendAction1, composerImpl16, 0);
                return unit;
            // Case 13 turns the activity's trade record into display values: an icon resource, a
            // signed price, a formatted time and an authorization-letter label. A missing record
            // gives a null icon, an empty price, an empty time and a null label.
            case 13:
                Composer composer8 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                RecordDetailActivity recordDetailActivity = (RecordDetailActivity) owner;
                if ((intValue3 & 3) == 2) {
                    ComposerImpl composerImpl17 = (ComposerImpl) composer8;
                    if (composerImpl17.getSkipping()) {
                        composerImpl17.skipToGroupEnd();
                        return unit;
                    }
                }
                // tradeRecord is read afresh before each derived value, and every read has its own
                // null check rather than sharing one test.
                TradeRecordResp record = recordDetailActivity.tradeRecord;
                Integer iconRes;
                if (record != null) {
                    // way feeds both the icon choice and the sign of the price, while type feeds
                    // both the icon and the category.
                    int way = record.getWay();
                    int type = record.getType();
                    iconRes = TradeRecordTypes.findIconRes(way, type);
                } else {
                    iconRes = null;
                }
                TradeRecordResp record2 = recordDetailActivity.tradeRecord;
                String priceText;
                if (record2 != null) {
                    // The price is divided by 100.0F and appended as a float. Example: price 1999
                    // with way 0 gives "-¥19.99". Price 500 with way 1 gives "+¥5.0", and any way
                    // other than 0 gets the plus sign.
                    priceText = (record2.getWay() == 0 ? "-\u00a5" : "+\u00a5") + record2.getPrice() / 100.0F;
                } else {
                    priceText = null;
                }
                // timeText starts as the empty string and is replaced only when a formatted date
                // exists, so the screen never receives a null time.
                String timeText = "";
                if (priceText == null) {
                    priceText = "";
                }
                TradeRecordResp record3 = recordDetailActivity.tradeRecord;
                if (record3 != null) {
                    // A new SimpleDateFormat is created on every composition. It uses the device's
                    // default locale and time zone, and Date(long) treats getTm() as milliseconds
                    // since the epoch.
                    dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            .format(new Date(record3.getTm()));
                }
                if (dateText != null) {
                    timeText = dateText;
                }
                TradeRecordResp record4 = recordDetailActivity.tradeRecord;
                String authText;
                if (record4 != null) {
                    // fromType yields the category that drives the label choice. Category 0 is
                    // mapped straight to -1 below, so it always gives a null label.
                    int category = TradeCategories.fromType(record4.getType());
                    // Non-zero categories are turned into an ordinal by EnumOrdinals and looked up
                    // in categoryMapping. Mapped values 1 to 3 pick the skin label, 4 to 6 pick
                    // the book label, and anything else gives null. An ordinal past the array's
                    // end throws ArrayIndexOutOfBoundsException.
                    switch (category == 0 ? -1 : RecordDetailWhenMappings.categoryMapping[EnumOrdinals.ordinal(category)]) {
                        case 1:
                        case 2:
                        case 3:
                            authText = ResourceStrings.get(R.string.skin_auth_download);
                            break;
                        case 4:
                        case 5:
                        case 6:
                            authText = ResourceStrings.get(R.string.auth_book_download);
                            break;
                        default:
                            authText = null;
                            break;
                    }
                } else {
                    authText = null;
                }
                // Two function references follow, to finish and downloadAuthLetter, each
                // remembered in its own group keyed by the activity.
                ComposerImpl recordComposerImpl = (ComposerImpl) composer8;
                recordComposerImpl.startReplaceGroup(5004770);
                boolean recordChanged = recordComposerImpl.changed(recordDetailActivity);
                Object recordRemembered = recordComposerImpl.rememberedValue();
                if (recordChanged || recordRemembered == compositionStrategy) {
                    recordRemembered = new ActionFunctionReference(0, recordDetailActivity, RecordDetailActivity.class, "finish", "finish()V", 0, 28);
                    recordComposerImpl.updateRememberedValue(recordRemembered);
                }
                FunctionAdapter recordFinishRef = (FunctionAdapter) recordRemembered;
                recordComposerImpl.end(false);
                Function0 onRecordFinish = (Function0) recordFinishRef;
                recordComposerImpl.startReplaceGroup(5004770);
                boolean downloadChanged = recordComposerImpl.changed(recordDetailActivity);
                Object downloadRemembered = recordComposerImpl.rememberedValue();
                if (downloadChanged || downloadRemembered == compositionStrategy) {
                    downloadRemembered = new ActionFunctionReference(0, recordDetailActivity, RecordDetailActivity.class, "downloadAuthLetter", "downloadAuthLetter()V", 0, 29);
                    recordComposerImpl.updateRememberedValue(downloadRemembered);
                }
                FunctionAdapter downloadRef = (FunctionAdapter) downloadRemembered;
                recordComposerImpl.end(false);
                // record is the first read of tradeRecord and may be null. The screen receives it
                // together with the values derived from the later reads.
                TradeRecordUi.recordDetailScreen(record, iconRes, priceText, timeText, authText, onRecordFinish, (Function0) downloadRef, recordComposerImpl, 0);
                return unit;
            // In case 14 the owner is a String, used as the icon's content description. The
            // drawable is always ic_stage_back, and painterResource loads it through the caller's
            // composer.
            case 14:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl18 = (ComposerImpl) composer9;
                    if (composerImpl18.getSkipping()) {
                        composerImpl18.skipToGroupEnd();
                        return unit;
                    }
                }
                StageIconComposables.icon(CharClassifier.painterResource(R.drawable.ic_stage_back, composer9, 0), (String) owner, androidx.compose.foundation.layout.c.i(Modifier.Companion, 22), null, null, 0.0f, composer9, 384, 120);
                return unit;
            // Case 15 emits a layout node inline instead of calling a box composable. It builds a
            // top-start measure policy, creates or reuses the node, sets the node's properties,
            // and then lets the pull-to-refresh layout draw its indicator inside it.
            case 15:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl19 = (ComposerImpl) composer10;
                    if (composerImpl19.getSkipping()) {
                        composerImpl19.skipToGroupEnd();
                        return unit;
                    }
                }
                ModifierCompanion modifierCompanion = Modifier.Companion;
                FillElement fillElement = androidx.compose.foundation.layout.c.c;
                modifierCompanion.then(fillElement);
                StagePullToRefreshLayout stagePullToRefreshLayout = (StagePullToRefreshLayout) owner;
                MeasurePolicy measurePolicy = BoxMeasure.boxMeasurePolicy(Alignments.topStart, false);
                ComposerImpl boxComposer = (ComposerImpl) composer10;
                // The compound key hash and the local map are read before the node starts, so both
                // describe this position in the composition.
                int keyHash = boxComposer.compoundKeyHash;
                LocalMap localMap = boxComposer.currentLocalMap();
                // The modifier is materialized against this composer from fillElement before the
                // node is started; the result is applied after the other setters.
                Modifier modifier = ModifierMaterializer.materialize(composer10, fillElement);
                NodeFactory nodeFactory = NodeSetters.constructor;
                // Emits a layout node holding the indicator, reusing the existing node when not inserting.
                boxComposer.startReusableNode();
                if (boxComposer.inserting) {
                    boxComposer.createNode(nodeFactory);
                } else {
                    boxComposer.useNode();
                }
                // The setters run after the node is started and before any children are emitted:
                // the measure policy and local map first, then the key hash, then the modifier.
                Updater.set(composer10, NodeSetters.setMeasurePolicy, measurePolicy);
                Updater.set(composer10, NodeSetters.setLocalMap, localMap);
                KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
                // The key hash setter runs only when inserting or when the stored value differs
                // from the current hash, so an unchanged hash on recomposition leaves the node
                // untouched.
                if (boxComposer.inserting || !ObjectChecks.areEqual(boxComposer.rememberedValue(), keyHash)) {
                    NodeUpdates.applyKeyHash(keyHash, boxComposer, keyHash, setKeyHash);
                }
                Updater.set(composer10, NodeSetters.setModifier, modifier);
                // The indicator is composed as the content of this node, so it is measured by the
                // top-start policy built above.
                stagePullToRefreshLayout.drawIndicator(composer10, 0);
                // end(true) closes the node group opened by startReusableNode. It must run after
                // the content; returning early would leave the node group open.
                boxComposer.end(true);
                return unit;
            // Case 16 follows case 9 for AiTalkItem: the add, edit and insert variants each choose
            // a title string, any other subtype throws IllegalBranchException, and the title is
            // drawn at 18 sp. Unlike case 9, all three variants are matched with instanceof.
            case 16:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl20 = (ComposerImpl) composer11;
                    if (composerImpl20.getSkipping()) {
                        composerImpl20.skipToGroupEnd();
                        return unit;
                    }
                }
                AiTalkItem aiTalkItem = (AiTalkItem) owner;
                String aiTalkTitle;
                if (aiTalkItem instanceof AiTalkAddItem) {
                    ComposerImpl composerImpl21 = (ComposerImpl) composer11;
                    aiTalkTitle = MiscUtils.groupedStringResource(composerImpl21, -297892713, R.string.ai_talk_add_dialog, composerImpl21, false);
                } else if (aiTalkItem instanceof EditTextItem) {
                    ComposerImpl composerImpl22 = (ComposerImpl) composer11;
                    aiTalkTitle = MiscUtils.groupedStringResource(composerImpl22, -297889640, R.string.ai_talk_edit_dialog, composerImpl22, false);
                } else if (aiTalkItem instanceof AiTalkInsertItem) {
                    ComposerImpl composerImpl23 = (ComposerImpl) composer11;
                    aiTalkTitle = MiscUtils.groupedStringResource(composerImpl23, -297886470, R.string.ai_talk_insert_dialog, composerImpl23, false);
                } else {
                    ComposerImpl composerImpl24 = (ComposerImpl) composer11;
                    composerImpl24.startReplaceGroup(-297894388);
                    composerImpl24.end(false);
                    throw new IllegalBranchException(0);
                }
                TextComposables.text(aiTalkTitle, null, ThemeColors.dialogTitleColor, ResultKt.toSp(18), Color2.primary, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 199680, 0, 131026);
                return unit;
            // Case 17 reads the advice text, a Bitmap and the submitting flag, and looks up one
            // string resource. It then remembers one UserAdviceCallback function and six
            // AdviceActionHandler actions numbered 0 to 5.
            case 17:
                Composer composer12 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                UserAdviceActivity userAdviceActivity = (UserAdviceActivity) owner;
                if ((intValue4 & 3) == 2) {
                    ComposerImpl composerImpl25 = (ComposerImpl) composer12;
                    if (composerImpl25.getSkipping()) {
                        composerImpl25.skipToGroupEnd();
                        return unit;
                    }
                }
                String adviceText = (String) userAdviceActivity.adviceText.getValue();
                Bitmap adviceImage = (Bitmap) userAdviceActivity.adviceImage.getValue();
                boolean submitting = ((Boolean) userAdviceActivity.submitting.getValue()).booleanValue();
                // ResourceStrings.get is called without the composer, unlike the grouped lookups
                // in cases 9 and 16, so it opens no group.
                String wechatCount = ResourceStrings.get(R.string.wechat_count);
                ComposerImpl composerImpl26 = (ComposerImpl) composer12;
                composerImpl26.startReplaceGroup(5004770);
                boolean changed19 = composerImpl26.changed(userAdviceActivity);
                Object remembered19 = composerImpl26.rememberedValue();
                if (changed19 || remembered19 == compositionStrategy) {
                    remembered19 = new UserAdviceCallback(userAdviceActivity, 2);
                    composerImpl26.updateRememberedValue(remembered19);
                }
                Function1 function16 = (Function1) remembered19;
                composerImpl26.end(false);
                composerImpl26.startReplaceGroup(5004770);
                boolean changed20 = composerImpl26.changed(userAdviceActivity);
                Object remembered20 = composerImpl26.rememberedValue();
                if (changed20 || remembered20 == compositionStrategy) {
                    remembered20 = new AdviceActionHandler(userAdviceActivity, 0);
                    composerImpl26.updateRememberedValue(remembered20);
                }
                Function0 adviceAction0 = (Function0) remembered20;
                composerImpl26.end(false);
                composerImpl26.startReplaceGroup(5004770);
                boolean changed21 = composerImpl26.changed(userAdviceActivity);
                Object remembered21 = composerImpl26.rememberedValue();
                if (changed21 || remembered21 == compositionStrategy) {
                    remembered21 = new AdviceActionHandler(userAdviceActivity, 1);
                    composerImpl26.updateRememberedValue(remembered21);
                }
                Function0 adviceAction1 = (Function0) remembered21;
                composerImpl26.end(false);
                composerImpl26.startReplaceGroup(5004770);
                boolean changed22 = composerImpl26.changed(userAdviceActivity);
                Object remembered22 = composerImpl26.rememberedValue();
                if (changed22 || remembered22 == compositionStrategy) {
                    remembered22 = new AdviceActionHandler(userAdviceActivity, 2);
                    composerImpl26.updateRememberedValue(remembered22);
                }
                Function0 adviceAction2 = (Function0) remembered22;
                composerImpl26.end(false);
                composerImpl26.startReplaceGroup(5004770);
                boolean changed23 = composerImpl26.changed(userAdviceActivity);
                Object remembered23 = composerImpl26.rememberedValue();
                if (changed23 || remembered23 == compositionStrategy) {
                    remembered23 = new AdviceActionHandler(userAdviceActivity, 3);
                    composerImpl26.updateRememberedValue(remembered23);
                }
                Function0 adviceAction3 = (Function0) remembered23;
                composerImpl26.end(false);
                composerImpl26.startReplaceGroup(5004770);
                boolean changed24 = composerImpl26.changed(userAdviceActivity);
                Object remembered24 = composerImpl26.rememberedValue();
                if (changed24 || remembered24 == compositionStrategy) {
                    remembered24 = new AdviceActionHandler(userAdviceActivity, 4);
                    composerImpl26.updateRememberedValue(remembered24);
                }
                Function0 adviceAction4 = (Function0) remembered24;
                composerImpl26.end(false);
                composerImpl26.startReplaceGroup(5004770);
                boolean changed25 = composerImpl26.changed(userAdviceActivity);
                Object remembered25 = composerImpl26.rememberedValue();
                if (changed25 || remembered25 == compositionStrategy) {
                    remembered25 = new AdviceActionHandler(userAdviceActivity, 5);
                    composerImpl26.updateRememberedValue(remembered25);
                }
                Function0 adviceAction5 = (Function0) remembered25;
                composerImpl26.end(false);
                // The six AdviceActionHandler actions are passed by position in index order 0 to
                // 5. Reordering them would connect each control to a different handler with no
                // compile error, because all share the type Function0.
                EnumEntriesFactory.userAdviceScreen(adviceText, adviceImage, submitting, wechatCount, function16, adviceAction0, adviceAction1, adviceAction2, adviceAction3, adviceAction4, adviceAction5, composerImpl26, 3072);
                return unit;
            // Case 18 passes the nickname, the head icon URL, a default head icon resource id and
            // the updating flag. It also passes a finish reference and a requestUpdateName
            // reference.
            case 18:
                Composer composer13 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                UserInfoActivity userInfoActivity = (UserInfoActivity) owner;
                if ((intValue5 & 3) == 2) {
                    ComposerImpl composerImpl27 = (ComposerImpl) composer13;
                    if (composerImpl27.getSkipping()) {
                        composerImpl27.skipToGroupEnd();
                        return unit;
                    }
                }
                String nickname = (String) userInfoActivity.nickname.getValue();
                String headIconUrl = (String) userInfoActivity.headIconUrl.getValue();
                // The default icon id is fetched from UserInfoKt rather than from the activity's
                // state holders, and it is read again on every composition that is not skipped.
                int headIconResId = UserInfoKt.getDEFAULT_USRE_INFO_HEAD_ICON_RES_ID();
                boolean updating = ((Boolean) userInfoActivity.updating.getValue()).booleanValue();
                ComposerImpl composerImpl28 = (ComposerImpl) composer13;
                composerImpl28.startReplaceGroup(5004770);
                boolean changed26 = composerImpl28.changed(userInfoActivity);
                Object remembered26 = composerImpl28.rememberedValue();
                if (changed26 || remembered26 == compositionStrategy) {
                    remembered26 = new ScreenActionFunction(0, userInfoActivity, UserInfoActivity.class, "finish", "finish()V", 0, 10);
                    composerImpl28.updateRememberedValue(remembered26);
                }
                FunctionAdapter infoFinishRef = (FunctionAdapter) remembered26;
                composerImpl28.end(false);
                Function0 onInfoFinish = (Function0) infoFinishRef;
                composerImpl28.startReplaceGroup(5004770);
                boolean changed27 = composerImpl28.changed(userInfoActivity);
                Object remembered27 = composerImpl28.rememberedValue();
                if (changed27 || remembered27 == compositionStrategy) {
                    // requestUpdateName takes a String, so this reference is passed on as a
                    // Function1, while the finish reference is passed as a Function0.
                    remembered27 = new FunctionRefAdapter(1, userInfoActivity, UserInfoActivity.class, "requestUpdateName", "requestUpdateName(Ljava/lang/String;)V", 0, 22);
                    composerImpl28.updateRememberedValue(remembered27);
                }
                FunctionAdapter updateNameRef = (FunctionAdapter) remembered27;
                composerImpl28.end(false);
                ComposeUiHelpers.userInfoScreen(nickname, headIconUrl, headIconResId, updating, onInfoFinish, (Function1) updateNameRef, composerImpl28, 0);
                return unit;
            // Cases 19 and 20 repeat the RequestCallback.invokeFail forwarding of cases 2 to 4.
            case 19:
                ((RequestCallback) owner).invokeFail((Integer) obj, (String) obj2);
                return null;
            case 20:
                ((RequestCallback) owner).invokeFail((Integer) obj, (String) obj2);
                return null;
            // Case 21's body lives in composeUserSetting, which performs its own skip check and
            // returns Unit.INSTANCE like the other composable branches.
            case 21:
                return composeUserSetting(obj, obj2);
            // Every index not listed above lands here and expects a StageHost owner. The cast runs
            // before the skip check, so an owner of another type fails even on a pass that would
            // have skipped.
            default:
                StageHost stageHost = (StageHost) owner;
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl29 = (ComposerImpl) composer15;
                    if (composerImpl29.getSkipping()) {
                        composerImpl29.skipToGroupEnd();
                        return unit;
                    }
                }
                // stageState is read once and the Stage value is passed on. Two SurfaceCallback
                // functions (2 and 3) and four StageActionLambda actions (2 to 5) are then
                // remembered in order.
                Stage stage = (Stage) stageHost.stageState.getValue();
                ComposerImpl composerImpl30 = (ComposerImpl) composer15;
                composerImpl30.startReplaceGroup(5004770);
                boolean changed28 = composerImpl30.changed(stageHost);
                Object remembered28 = composerImpl30.rememberedValue();
                if (changed28 || remembered28 == compositionStrategy) {
                    remembered28 = new SurfaceCallback(stageHost, 2);
                    composerImpl30.updateRememberedValue(remembered28);
                }
                Function1 function17 = (Function1) remembered28;
                composerImpl30.end(false);
                composerImpl30.startReplaceGroup(5004770);
                boolean changed29 = composerImpl30.changed(stageHost);
                Object remembered29 = composerImpl30.rememberedValue();
                if (changed29 || remembered29 == compositionStrategy) {
                    remembered29 = new SurfaceCallback(stageHost, 3);
                    composerImpl30.updateRememberedValue(remembered29);
                }
                Function1 function18 = (Function1) remembered29;
                composerImpl30.end(false);
                composerImpl30.startReplaceGroup(5004770);
                boolean changed30 = composerImpl30.changed(stageHost);
                Object remembered30 = composerImpl30.rememberedValue();
                if (changed30 || remembered30 == compositionStrategy) {
                    remembered30 = new StageActionLambda(stageHost, 2);
                    composerImpl30.updateRememberedValue(remembered30);
                }
                Function0 stageAction2 = (Function0) remembered30;
                composerImpl30.end(false);
                composerImpl30.startReplaceGroup(5004770);
                boolean changed31 = composerImpl30.changed(stageHost);
                Object remembered31 = composerImpl30.rememberedValue();
                if (changed31 || remembered31 == compositionStrategy) {
                    remembered31 = new StageActionLambda(stageHost, 3);
                    composerImpl30.updateRememberedValue(remembered31);
                }
                Function0 stageAction3 = (Function0) remembered31;
                composerImpl30.end(false);
                composerImpl30.startReplaceGroup(5004770);
                boolean changed32 = composerImpl30.changed(stageHost);
                Object remembered32 = composerImpl30.rememberedValue();
                if (changed32 || remembered32 == compositionStrategy) {
                    remembered32 = new StageActionLambda(stageHost, 4);
                    composerImpl30.updateRememberedValue(remembered32);
                }
                Function0 stageAction4 = (Function0) remembered32;
                composerImpl30.end(false);
                composerImpl30.startReplaceGroup(5004770);
                boolean changed33 = composerImpl30.changed(stageHost);
                Object remembered33 = composerImpl30.rememberedValue();
                if (changed33 || remembered33 == compositionStrategy) {
                    remembered33 = new StageActionLambda(stageHost, 5);
                    composerImpl30.updateRememberedValue(remembered33);
                }
                Function0 stageAction5 = (Function0) remembered33;
                composerImpl30.end(false);
                // The functions are passed in the order they were remembered: the two Function1
                // values first, then the four Function0 actions in index order.
                StageLayout.stageScreen(stage, function17, function18, stageAction2, stageAction3, stageAction4, stageAction5, null, composerImpl30, 0);
                return unit;
        }
    }

    /**
     * Composes the user setting screen for index 21, using the same skip check and remember
     * pattern as the cases in invoke. It reads login state from the UserService singleton and
     * three state holders on the activity. It then remembers ten callbacks in a fixed order and
     * passes them by position, so the remember blocks and the final argument list must stay
     * aligned.
     */
    private final Object composeUserSetting(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The owner is cast here rather than in invoke, and before the skip check, so a
        // non-UserSettingActivity owner for index 21 fails inside this method on every call.
        UserSettingActivity userSettingActivity = (UserSettingActivity) this.target;
        if ((intValue & 3) == 2) {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            if (composerImpl2.getSkipping()) {
                composerImpl2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Login state comes from UserService.getInstance() at composition time, not from a state
        // holder on the activity.
        boolean loggedIn = UserService.getInstance().isLoggedIn();
        VoiceProvider voiceProvider = (VoiceProvider) userSettingActivity.voiceProvider.getValue();
        boolean booleanValue = ((Boolean) userSettingActivity.switchState.getValue()).booleanValue();
        boolean booleanValue2 = ((Boolean) userSettingActivity.refreshDownloads.getValue()).booleanValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(5004770);
        boolean changed = composerImpl.changed(userSettingActivity);
        Object remembered = composerImpl.rememberedValue();
        // The sentinel is fetched again here because this method cannot see invoke's local copy;
        // the identity comparison works the same way.
        CompositionStrategy compositionStrategy = SharedDefaults.defaultDispatcher;
        if (changed || remembered == compositionStrategy) {
            remembered = new ScreenActionFunction(0, userSettingActivity, UserSettingActivity.class, "finish", "finish()V", 0, 11);
            composerImpl.updateRememberedValue(remembered);
        }
        FunctionAdapter finishRef = (FunctionAdapter) remembered;
        composerImpl.end(false);
        Function0 onFinish = (Function0) finishRef;
        composerImpl.startReplaceGroup(5004770);
        boolean changed2 = composerImpl.changed(userSettingActivity);
        Object remembered2 = composerImpl.rememberedValue();
        if (changed2 || remembered2 == compositionStrategy) {
            remembered2 = new SettingClickAction(userSettingActivity, 0);
            composerImpl.updateRememberedValue(remembered2);
        }
        Function0 settingAction0 = (Function0) remembered2;
        composerImpl.end(false);
        composerImpl.startReplaceGroup(5004770);
        boolean changed3 = composerImpl.changed(userSettingActivity);
        Object remembered3 = composerImpl.rememberedValue();
        if (changed3 || remembered3 == compositionStrategy) {
            // DispatchingCallback is the only Function1 in this method. Every other callback is a
            // Function0 action or a bound function reference.
            remembered3 = new DispatchingCallback(userSettingActivity, 25);
            composerImpl.updateRememberedValue(remembered3);
        }
        Function1 function1 = (Function1) remembered3;
        composerImpl.end(false);
        composerImpl.startReplaceGroup(5004770);
        boolean changed4 = composerImpl.changed(userSettingActivity);
        Object remembered4 = composerImpl.rememberedValue();
        if (changed4 || remembered4 == compositionStrategy) {
            remembered4 = new SettingClickAction(userSettingActivity, 1);
            composerImpl.updateRememberedValue(remembered4);
        }
        Function0 settingAction1 = (Function0) remembered4;
        composerImpl.end(false);
        composerImpl.startReplaceGroup(5004770);
        boolean changed5 = composerImpl.changed(userSettingActivity);
        Object remembered5 = composerImpl.rememberedValue();
        if (changed5 || remembered5 == compositionStrategy) {
            remembered5 = new SettingClickAction(userSettingActivity, 2);
            composerImpl.updateRememberedValue(remembered5);
        }
        Function0 settingAction2 = (Function0) remembered5;
        composerImpl.end(false);
        composerImpl.startReplaceGroup(5004770);
        boolean changed6 = composerImpl.changed(userSettingActivity);
        Object remembered6 = composerImpl.rememberedValue();
        if (changed6 || remembered6 == compositionStrategy) {
            remembered6 = new SettingClickAction(userSettingActivity, 3);
            composerImpl.updateRememberedValue(remembered6);
        }
        Function0 settingAction3 = (Function0) remembered6;
        composerImpl.end(false);
        composerImpl.startReplaceGroup(5004770);
        boolean changed7 = composerImpl.changed(userSettingActivity);
        Object remembered7 = composerImpl.rememberedValue();
        if (changed7 || remembered7 == compositionStrategy) {
            // showUnregisterDialog, showLogoutDialog and onDisplaySettingButton are bound as
            // references to the activity, each remembered in its own group keyed by the activity.
            remembered7 = new ScreenActionFunction(0, userSettingActivity, UserSettingActivity.class, "showUnregisterDialog", "showUnregisterDialog()V", 0, 12);
            composerImpl.updateRememberedValue(remembered7);
        }
        FunctionAdapter unregisterRef = (FunctionAdapter) remembered7;
        composerImpl.end(false);
        Function0 onUnregister = (Function0) unregisterRef;
        composerImpl.startReplaceGroup(5004770);
        boolean changed8 = composerImpl.changed(userSettingActivity);
        Object remembered8 = composerImpl.rememberedValue();
        if (changed8 || remembered8 == compositionStrategy) {
            remembered8 = new ScreenActionFunction(0, userSettingActivity, UserSettingActivity.class, "showLogoutDialog", "showLogoutDialog()V", 0, 13);
            composerImpl.updateRememberedValue(remembered8);
        }
        FunctionAdapter logoutRef = (FunctionAdapter) remembered8;
        composerImpl.end(false);
        Function0 onLogout = (Function0) logoutRef;
        composerImpl.startReplaceGroup(5004770);
        boolean changed9 = composerImpl.changed(userSettingActivity);
        Object remembered9 = composerImpl.rememberedValue();
        if (changed9 || remembered9 == compositionStrategy) {
            remembered9 = new ScreenActionFunction(0, userSettingActivity, UserSettingActivity.class, "onDisplaySettingButton", "onDisplaySettingButton()V", 0, 14);
            composerImpl.updateRememberedValue(remembered9);
        }
        FunctionAdapter displaySettingRef = (FunctionAdapter) remembered9;
        composerImpl.end(false);
        Function0 onDisplaySetting = (Function0) displaySettingRef;
        composerImpl.startReplaceGroup(5004770);
        boolean changed10 = composerImpl.changed(userSettingActivity);
        Object remembered10 = composerImpl.rememberedValue();
        if (changed10 || remembered10 == compositionStrategy) {
            remembered10 = new SettingClickAction(userSettingActivity, 4);
            composerImpl.updateRememberedValue(remembered10);
        }
        Function0 settingAction4 = (Function0) remembered10;
        composerImpl.end(false);
        // Arguments follow the remember order, with function1 in the seventh slot. Nine of the
        // callbacks share the type Function0, so a swap among them compiles but connects controls
        // to the wrong handlers.
        SettingsUiKt.userSettingScreen(loggedIn, voiceProvider, booleanValue, booleanValue2, onFinish, settingAction0, function1, settingAction1, settingAction2, settingAction3, onUnregister, onLogout, onDisplaySetting, settingAction4, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
