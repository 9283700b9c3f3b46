/*
 * Routes an event name and a JSON string argument to one of ten behaviors, chosen by the int type
 * fixed at construction. Each behavior casts the stored target to the class it needs, so a target
 * of the wrong class fails with ClassCastException. Several behaviors only dismiss a fragment or
 * finish an activity. Others copy JSON fields into a tab, launch two coroutine tasks, patch a chat
 * list item, reload a list, delete selected drafts or take selected works offline, or check a
 * video download result. Every branch checks both strings for null before reading them.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService;
import com.alnedex.android.page.main.MaterialSearchActivity;
import com.alnedex.android.page.main.ui.material.prop.ThreeDimenProActivity;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.user.user.action.UserActionActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Handles a named event with a JSON argument; the type picks which target reacts and how.
 */
public final class EventDispatcher2 implements EventListener {
    /**
     * Picks the branch in onEvent: 0 through 8 each have their own case, and any other value takes
     * the default video-download branch.
     */
    public final int type;

    /**
     * Object the chosen branch acts on, cast on every event, so its class must match what type
     * expects.
     */
    public final Object target;

    /**
     * The target comes first and the type second; nothing is validated here, so a mismatch shows
     * up only when an event arrives.
     */
    public EventDispatcher2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onEvent(String name, String arg) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Both strings are checked in every branch, and this throws if either is null
                // before the fragment is touched.
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                ((RoleSelectionFragment) obj).dismiss();
                // The notice is posted only after dismiss() returns.
                SessionLogRegistry.Companion.post("fragment_dismiss");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                ((SceneSheetFragment) obj).dismiss();
                SessionLogRegistry.Companion.post("fragment_dismiss");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                // This branch has no try, so malformed JSON throws out of onEvent, while a null
                // parse result leaves the tab unchanged.
                JSONObject jsonObject = JSON.parseObject(arg);
                if (jsonObject != null) {
                    FragmentAiTagTab tab = (FragmentAiTagTab) obj;
                    // A missing key yields 0 here, while the getString calls below yield null for
                    // missing keys.
                    tab.timestamp = jsonObject.getLongValue("tem_id");
                    tab.selectedTag = jsonObject.getString("tem_url");
                    tab.selectedName = jsonObject.getString("tem_name");
                    String defaultVoice = jsonObject.getString("default_voice");
                    // A missing default_voice throws at this check, after the three fields above
                    // have already been written, so the tab is left partly updated.
                    Intrinsics.checkNotNullExpressionValue(defaultVoice, "getString(...)");
                    tab.emptyText = defaultVoice;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                TaskDispatcher dispatcher = DispatchersHolder.dispatcher;
                MediaCodecAdapterFactory adapterFactory = (MediaCodecAdapterFactory) obj;
                CoroutineContextType context = IoDispatcher.context;
                // Variant 0 of the task runs with the IO context; variant 1, launched below, gets
                // no explicit context.
                AdapterFactoryTask task = new AdapterFactoryTask(adapterFactory, null, 0);
                CoroutineScopes scope = CoroutineScopes.instance;
                Constraints.launch(CoroutineScopes.instance, context, task, 2);
                Constraints.launch(scope, null, new AdapterFactoryTask(adapterFactory, null, 1), 3);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                ((MaterialSearchActivity) obj).finish();
                return;
            case 5:
                TalkConversationActivity activity = (TalkConversationActivity) obj;
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                LogHelper.infoJoined("name ", name, " arg ", arg, TalkConversationActivity.logger);
                // Any Exception in this block is caught and printed, including bad JSON, an index
                // out of range or a missing string. Writes done before the failure stay in place.
                try {
                    // A null parse result makes the next read throw a NullPointerException, which
                    // the catch below absorbs.
                    JSONObject parseObject = JSON.parseObject(arg);
                    // Only types 1 and 2 change anything, and a missing index reads as 0, so it
                    // targets the first item.
                    int itemType = parseObject.getIntValue("type");
                    int itemIndex = parseObject.getIntValue("index");
                    // Type 1 sets only the item's text from "value".
                    if (itemType == 1) {
                        TalkRecycleProxy proxy = activity.mTalkRecycleViewProxy;
                        if (proxy == null) {
                            // Throws if the proxy was never set; the exception is caught below,
                            // and the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                            throw null;
                        }
                        ExportOptions item = (ExportOptions) proxy.adapter.items.get(itemIndex);
                        String value = parseObject.getString("value");
                        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                        item.getClass();
                        item.text = value;
                    } else if (itemType == 2) {
                        TalkRecycleProxy proxy2 = activity.mTalkRecycleViewProxy;
                        if (proxy2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                            throw null;
                        }
                        ExportOptions item2 = (ExportOptions) proxy2.adapter.items.get(itemIndex);
                        String content = parseObject.getString("content");
                        Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
                        item2.getClass();
                        item2.text = content;
                        TalkRecycleProxy proxy3 = activity.mTalkRecycleViewProxy;
                        if (proxy3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                            throw null;
                        }
                        ((ExportOptions) proxy3.adapter.items.get(itemIndex)).duration = parseObject.getIntValue("duration");
                        TalkRecycleProxy proxy4 = activity.mTalkRecycleViewProxy;
                        if (proxy4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                            throw null;
                        }
                        ExportOptions item3 = (ExportOptions) proxy4.adapter.items.get(itemIndex);
                        String value2 = parseObject.getString("value");
                        Intrinsics.checkNotNullExpressionValue(value2, "getString(...)");
                        item3.getClass();
                        item3.value = value2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                ((ThreeDimenProActivity) obj).finish();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                // Reloads the skeleton types; an unset proxy throws here, and nothing in this
                // branch catches it.
                DiscoveryViewController proxy5 = ((UserActionActivity) obj).skeletonListProxy;
                if (proxy5 != null) {
                    proxy5.loadSkeletonTypes();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSkeletonListProxy");
                    throw null;
                }
            case 8:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                UserFragment fragment = (UserFragment) obj;
                MineViewModel viewModel = fragment.mineViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                    throw null;
                }
                // Tab index 0 takes the draft path; any other index takes the work path in the
                // else branch.
                if (((Number) viewModel.tabIndex.state.getValue()).intValue() == 0) {
                    MineViewModel viewModel2 = fragment.mineViewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    // The gate is draftSelection, but the drafts to delete come from
                    // selectedDraftIds, so the two may differ.
                    if (!((Set) viewModel2.draftSelection.state.getValue()).isEmpty()) {
                        MineViewModel viewModel3 = fragment.mineViewModel;
                        if (viewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                            throw null;
                        }
                        // Drafts are kept when their script id is in this set; with ids {"a"} and
                        // drafts a and b, only draft a is removed.
                        Set selection = (Set) viewModel3.selectedDraftIds.getValue();
                        if (!selection.isEmpty()) {
                            StageDraftService stageDraftService = ServiceLocator.getStageDraftService();
                            Iterable iterable = viewModel3.drafts;
                            // Matches are gathered into a separate list first, so the removal loop
                            // never walks drafts itself.
                            ArrayList arrayList = new ArrayList();
                            for (Object element : iterable) {
                                if (selection.contains(((StageDraftInfo) element).getScriptId())) {
                                    arrayList.add(element);
                                }
                            }
                            for (StageDraftInfo item4 : (ArrayList<StageDraftInfo>) arrayList) {
                                stageDraftService.removeDraft(item4);
                            }
                            // Refresh and the follow-up task run only when at least one id was
                            // selected.
                            viewModel3.refresh();
                            Constraints.launch(AlignmentFactory.scopeOf(viewModel3), null, new PlayCoroutineTask(viewModel3, null, 6), 3);
                        }
                        // These two calls run whenever draftSelection is non-empty, even if
                        // selectedDraftIds turned out empty.
                        fragment.updateDraftCollection();
                        fragment.resetMineState();
                    }
                } else {
                    MineViewModel viewModel4 = fragment.mineViewModel;
                    if (viewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    // Copies the current selection into a list, so the request and the success
                    // handler see the same snapshot.
                    List dataReports = CollectionsKt.toList((Iterable) viewModel4.workSelection.state.getValue());
                    if (!dataReports.isEmpty()) {
                        // Nothing is sent for an empty selection; on success, the handler receives
                        // the fragment and that same list.
                        APIContext.Companion.work().workOffline(dataReports).onSuccess(new CaseDispatcher(fragment, 21, dataReports)).execute();
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(arg, "arg");
                Logger logger2 = LightPlayFragment2.logger;
                LightPlayFragment2 fragment2 = (LightPlayFragment2) obj;
                // This read sits outside the try, so a failure in getVideoInfo is not caught.
                String link_url = fragment2.getVideoInfo().getLink_url();
                MiscUtils.logInfo(MiscUtils.concatAll(" onEvent arg:", arg, " name：", name,
                        " isCancelShareVideo:falsemVideoInfo.link_url："), link_url, logger2);
                try {
                    JSONObject json = JSON.parseObject(arg);
                    if (json != null) {
                        // Only code 200 is read as success; any other code, including a missing
                        // one that reads as 0, shows the download-failed toast.
                        if (json.getIntValue("code") == 200) {
                            // A missing VideoItem makes the next line throw a
                            // NullPointerException, which the catch absorbs, so no toast appears.
                            json = json.getJSONObject("VideoItem");
                            String path = json.getString("path");
                            String url = json.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                String linkUrl = fragment2.getVideoInfo().getLink_url();
                                // Requires a non-empty url equal to the video's current link_url
                                // and a non-empty path; otherwise the result is ignored.
                                if (Intrinsics.areEqual(linkUrl, url) && !TextUtils.isEmpty(path)) {
                                    ArrayList arrayList2 = new ArrayList();
                                    String uriString = Uri.parse(path).toString();
                                    Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                                    logger2.info(" goto share uri:" + uriString + " path:" + path);
                                    arrayList2.add(uriString);
                                }
                            }
                        } else {
                            ToastUtils toastUtils = ToastHelperHolderA.Companion;
                            Context context2 = fragment2.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
                            ResourceHelper.Companion.getClass();
                            // The message text comes from the download_video_failed string
                            // resource.
                            String string2 = ResourceUtils2.getString2(R.string.download_video_failed);
                            toastUtils.getClass();
                            ToastUtils.showToast(context2, string2);
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
