/*
 * Routes one callback argument to a handler chosen by the integer kind fixed at construction,
 * casting both the stored target and the argument to the types that branch expects. Many branches
 * only forward to a static handler on the target's class and return whatever it returns. The
 * inline branches log results, rebuild lists held by a screen, store a cache entry or format text.
 * Several of them fill a list owned by the target and only then post an action through
 * TagManager.Companion.runOnMain, so the list is complete before that action runs. Every inline
 * branch returns Unit.INSTANCE except the two text-formatting ones, which return the string they
 * build.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.basics.service.third.network.HttpResponse;
import com.alnedex.android.direct.service.api.app.AppAPI;
import com.alnedex.android.direct.service.api.app.AppAPI$requestLatestVersion$uiCallBack$1;
import com.alnedex.android.direct.service.api.audio.AudioMaterialAPI;
import com.alnedex.android.direct.service.api.audio.AudioMaterialAPI$queryMaterialWithPage$myCallBack$1;
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI$audioToText$1;
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI$textToAudio$1;
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI$textToAudioWithFormat$1;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryAIDataByModel$2;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryAIDataByUserInputText$2;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryAIDataByUserRecord$2;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryStageAudioTextModelInfo$1;
import com.alnedex.android.direct.service.api.material.BgMaterialAPI$getBackgroundMaterialList$1;
import com.alnedex.android.direct.service.api.material.BgMaterialAPI$getDefaultBgMaterialList$1;
import com.alnedex.android.direct.service.api.material.DeleteDiyMaterialResp;
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;
import com.alnedex.android.direct.service.bean.AudioTextType;
import com.alnedex.android.direct.service.bean.BgForceMaterialElementBeanOnApi;
import com.alnedex.android.direct.service.bean.BlessWordBeanOnApi;
import com.alnedex.android.direct.service.bean.ConversationScript;
import com.alnedex.android.direct.service.bean.FileUploadResult;
import com.alnedex.android.direct.service.bean.TemplateSceneMaterialElementOnApi;
import com.alnedex.android.direct.service.bean.template.AITemplateResp;
import com.alnedex.android.direct.service.bean.version.AppVersionOnApi;
import com.alnedex.android.direct.service.service.cache.api.APICacheService;
import com.alnedex.android.direct.service.service.cache.api.LocalTypedCache;
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.selvinor.three.worker.SimpleFileWorker;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.Ai3dBuyActivity;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.album.preview.AlbumActionProxy;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment;
import com.brinotia.threedimen.fragment.anim.AnimTabFragment;
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTabFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * One class serves many unrelated callbacks, so the kind given at construction must match the
 * runtime type of target and of the argument; a mismatch surfaces as a ClassCastException inside
 * invoke, not at construction.
 */
public final class CallbackDispatcher2 implements yn2 {
    /**
     * Values 0 to 28 select their own case, and any other value, negative ones included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Receiver of the selected branch: an API callback object, a screen, an adapter, a cache
     * service or a collection, depending on kind.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public CallbackDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast per branch; a null argument fails at the checkNotNullParameter call
        // in the branches that have one, before any state is touched.
        switch (this.kind) {
            case 0:
                // Cases 0 to 3 hand the result to the AI-create callback objects, and their return
                // value is passed back unchanged.
                return AICreateAPI$queryAIDataByModel$2.handleDataResult((AICreateAPI$queryAIDataByModel$2) this.target, (TemplateSceneMaterialElementOnApi) obj);
            case 1:
                return AICreateAPI$queryAIDataByUserInputText$2.handleDataResult((AICreateAPI$queryAIDataByUserInputText$2) this.target, (TemplateSceneMaterialElementOnApi) obj);
            case 2:
                return AICreateAPI$queryAIDataByUserRecord$2.handleDataResult((AICreateAPI$queryAIDataByUserRecord$2) this.target, (TemplateSceneMaterialElementOnApi) obj);
            case 3:
                return AICreateAPI$queryStageAudioTextModelInfo$1.handleTextResult((AICreateAPI$queryStageAudioTextModelInfo$1) this.target, (BlessWordBeanOnApi) obj);
            case 4:
                // Case 4 runs after a DIY role has been deleted: it logs the deleted record as
                // JSON and then removes the role's locally stored model file.
                ThreeDimenMaterialItem threeDimenMaterialItem = (ThreeDimenMaterialItem) this.target;
                DeleteDiyMaterialResp deleteDiyMaterialResp = (DeleteDiyMaterialResp) obj;
                Companion companion = AIDiyRoleListFragment.Companion;
                Intrinsics.checkNotNullParameter(deleteDiyMaterialResp, "it");
                Logger logger = AIDiyRoleListFragment.log;
                long id = threeDimenMaterialItem.threeDimenInfo.getId();
                DiyThreeDimenMaterialInfoResp diyThreeDimenMaterialInfoResp = threeDimenMaterialItem.threeDimenInfo;
                logger.info("deleteOneRole id:" + id + " success!!" + JSON.toJSONString(diyThreeDimenMaterialInfoResp));
                // Nothing is deleted when the j3o url is empty; otherwise the local path is
                // derived from the url and type name by SimpleFileWorker, and the boolean returned
                // by delete is ignored.
                if (diyThreeDimenMaterialInfoResp.getJ3oUrl().length() > 0) {
                    File file = new File(new SimpleFileWorker(diyThreeDimenMaterialInfoResp.getJ3oUrl(), diyThreeDimenMaterialInfoResp.getTypeName(), false, new CommentRepository(11)).urlToLocalFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                OwnTypeFragment ownTypeFragment = (OwnTypeFragment) this.target;
                AlbumRecomRespOnApi albumRecomRespOnApi = (AlbumRecomRespOnApi) obj;
                Logger logger2 = OwnTypeFragment.logger;
                Intrinsics.checkNotNullParameter(albumRecomRespOnApi, "it");
                // On an empty album list nothing is posted, so the fragment keeps whatever it
                // showed before.
                if (!albumRecomRespOnApi.getAlbumList().isEmpty()) {
                    logger2.info("loadData album size:" + albumRecomRespOnApi.getAlbumList().size());
                    Iterable<AblumInfoDetail> albumList = albumRecomRespOnApi.getAlbumList();
                    ArrayList arrayList = new ArrayList(ListUtilsKt.B0(albumList, 10));
                    for (AblumInfoDetail ablumInfoDetail : albumList) {
                        logger2.info("map album iconUrl:" + ablumInfoDetail.getIcon() + " it.name:" + ablumInfoDetail.getName());
                        // album_id is narrowed to int by a cast, so an id above Integer.MAX_VALUE
                        // keeps only its low 32 bits.
                        arrayList.add(new NoticeItem(ablumInfoDetail.getName(), ablumInfoDetail.getNameEn(), (int) ablumInfoDetail.getAlbum_id()));
                    }
                    // The finished list goes to TypeListTask with kind 2, posted through
                    // runOnMain.
                    TagManager.Companion.runOnMain(new TypeListTask(ownTypeFragment, 2, (List) arrayList));
                }
                return Unit.INSTANCE;
            case 6:
                AISkitSettingActivity aISkitSettingActivity = (AISkitSettingActivity) this.target;
                List<AudioTextType> list = (List) obj;
                EmptyHelper emptyHelper = AISkitSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(list, "it");
                // soundItems is cleared and refilled in place, so any adapter holding the same
                // list object sees the new content after the notify action posted below.
                ArrayList arrayList2 = aISkitSettingActivity.soundItems;
                arrayList2.clear();
                for (AudioTextType audioTextType : list) {
                    String name = audioTextType.getName();
                    String icon = audioTextType.getIcon();
                    String style = audioTextType.getStyle();
                    int vip = audioTextType.getVip();
                    String type = audioTextType.getType();
                    String url = audioTextType.getUrl();
                    String url_second = audioTextType.getUrl_second();
                    String url_third = audioTextType.getUrl_third();
                    String url_forth = audioTextType.getUrl_forth();
                    String url_fifth = audioTextType.getUrl_fifth();
                    // A null field from the server throws here; because soundItems was already
                    // cleared, the items added before that entry stay and the notify action is
                    // never posted.
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(icon, "imageUrl");
                    Intrinsics.checkNotNullParameter(style, "style");
                    Intrinsics.checkNotNullParameter(type, "soundType");
                    Intrinsics.checkNotNullParameter(url, "listenUrl");
                    Intrinsics.checkNotNullParameter(url_second, "listenUrl2");
                    Intrinsics.checkNotNullParameter(url_third, "listenUrl3");
                    Intrinsics.checkNotNullParameter(url_forth, "listenUrl4");
                    Intrinsics.checkNotNullParameter(url_fifth, "listenUrl5");
                    ContentItem contentItem = new ContentItem();
                    contentItem.name = name;
                    contentItem.imageUrl = icon;
                    contentItem.style = style;
                    contentItem.vip = vip;
                    contentItem.soundType = type;
                    contentItem.listenUrl = url;
                    contentItem.listenUrl2 = url_second;
                    contentItem.listenUrl3 = url_third;
                    contentItem.listenUrl4 = url_forth;
                    contentItem.listenUrl5 = url_fifth;
                    arrayList2.add(contentItem);
                }
                // Only a non-empty list changes the selection; selectedSound is built by
                // LogUtils.concat from the type, "&" and the style, so type "a" with style "b"
                // gives "a&b", and selectedVip is true when vip is above 0.
                if (!list.isEmpty()) {
                    ((ListItem) CollectionsUtilsKt.R0(arrayList2)).selected = true;
                    ((AudioTextType) CollectionsUtilsKt.R0(list)).getType();
                    aISkitSettingActivity.selectedVip = ((AudioTextType) CollectionsUtilsKt.R0(list)).getVip() > 0;
                    aISkitSettingActivity.selectedSound = LogUtils.concat(((AudioTextType) CollectionsUtilsKt.R0(list)).getType(), "&", ((AudioTextType) CollectionsUtilsKt.R0(list)).getStyle());
                }
                // Posted even for an empty list, so the view still redraws after the clear.
                TagManager.Companion.runOnMain(new NotifyAdapterAction(aISkitSettingActivity, 0));
                return Unit.INSTANCE;
            case 7:
                // Case 7 wraps each tag string in a TimestampedString whose timestamp holds the
                // string's index: ["x", "y"] becomes ("x", 0) and ("y", 1).
                FragmentAiTagTab fragmentAiTagTab = (FragmentAiTagTab) this.target;
                List<String> list2 = (List) obj;
                FragmentAiTagTabCompanion tabCompanion = FragmentAiTagTab.Companion;
                Intrinsics.checkNotNullParameter(list2, "it");
                if (!list2.isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it = list2.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        // The index becomes negative only after more than Integer.MAX_VALUE
                        // elements have been read.
                        if (i >= 0) {
                            String str = (String) next;
                            TimestampedString tc = new TimestampedString();
                            tc.text = "";
                            tc.timestamp = i;
                            Intrinsics.checkNotNullParameter(str, "<set-?>");
                            tc.text = str;
                            arrayList3.add(tc);
                            i = i2;
                        } else {
                            ListsKt.A0();
                            throw null;
                        }
                    }
                    // Both branches call installTabAndFragmentList, so the tabs are rebuilt even
                    // for an empty result; any exception it throws is logged and the callback
                    // still returns normally.
                    try {
                        fragmentAiTagTab.installTabAndFragmentList(arrayList3);
                    } catch (Exception e) {
                        FragmentAiTagTab.log.error("loadSuccess {}", e);
                    }
                } else {
                    c42 emptyList = c42.a;
                    try {
                        fragmentAiTagTab.installTabAndFragmentList(emptyList);
                    } catch (Exception e2) {
                        FragmentAiTagTab.log.error("loadSuccess {}", e2);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                // Case 8 marks the template whose id equals templateId as chosen, then refills
                // templates with only the orientation named by dir.
                TemplateChooseFragment templateChooseFragment = (TemplateChooseFragment) this.target;
                Iterable iterable = (List) obj;
                EmptyHolder16 emptyHolder16 = TemplateChooseFragment.Companion;
                Intrinsics.checkNotNullParameter(iterable, "it");
                ArrayList arrayList4 = new ArrayList(ListUtilsKt.B0(iterable, 10));
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    AITemplateResp aITemplateResp = (AITemplateResp) it2.next();
                    arrayList4.add(new TemplateChoice(aITemplateResp.getId() == templateChooseFragment.templateId, aITemplateResp));
                }
                ArrayList arrayList5 = templateChooseFragment.templates;
                arrayList5.clear();
                // With dir 1 only 16x9 templates are kept, with dir 2 only 9x16 ones; a template
                // of 1080x1920 matches neither because width and height are compared literally,
                // and any other dir leaves templates empty.
                int i3 = templateChooseFragment.dir;
                if (i3 != 1) {
                    if (i3 == 2) {
                        Iterable<TemplateChoice> iterable2 = arrayList4;
                        ArrayList arrayList6 = new ArrayList();
                        for (TemplateChoice choice : iterable2) {
                            if (choice.template.getWidth() == 9 && choice.template.getHeight() == 16) {
                                arrayList6.add(choice);
                            }
                        }
                        arrayList5.addAll(arrayList6);
                    }
                } else {
                    Iterable<TemplateChoice> iterable3 = arrayList4;
                    ArrayList arrayList7 = new ArrayList();
                    for (TemplateChoice choice2 : iterable3) {
                        if (choice2.template.getWidth() == 16 && choice2.template.getHeight() == 9) {
                            arrayList7.add(choice2);
                        }
                    }
                    arrayList5.addAll(arrayList7);
                }
                // The update action is posted after templates has been refilled, whatever dir
                // held.
                TagManager.Companion.runOnMain(new DispatchingAction(templateChooseFragment, 1));
                return Unit.INSTANCE;
            case 9:
                // Case 9 builds a UrlFileLoader for the template url and passes it, with an
                // ActivityHolder carrying the page and response, to TaskRunnable through runAsync;
                // the calling thread only schedules the work.
                TemplatePage templatePage = (TemplatePage) this.target;
                AITemplateResp aITemplateResp2 = (AITemplateResp) obj;
                Intrinsics.checkNotNullParameter(aITemplateResp2, "resp");
                UrlFileLoader urlFileLoader = new UrlFileLoader(aITemplateResp2.getUrl());
                ActivityHolder activityHolder = new ActivityHolder(templatePage, 3, aITemplateResp2);
                TagManager.Companion.runAsync(new TaskRunnable(urlFileLoader, 19, activityHolder));
                return Unit.INSTANCE;
            case 10:
                return AIToVoiceTabFragment.onSubmitClick((AIToVoiceTabFragment) this.target, (View) obj);
            case 11:
                // Case 11 stores the received entry in the service's cache keyed by its signal.
                APICacheService aPICacheService = (APICacheService) this.target;
                LocalTypedCache typedCache = (LocalTypedCache) obj;
                Intrinsics.checkNotNullParameter(typedCache, "it");
                // The write locks the cache object itself, so it only excludes other code that
                // synchronizes on that same object.
                synchronized (aPICacheService.cache) {
                    aPICacheService.cache.put(typedCache.getSignal(), typedCache);
                }
                return Unit.INSTANCE;
            case 12:
                // Case 12 renders one collection element for a collection's text form; an element
                // that is the collection itself prints as "(this Collection)" instead of recursing
                // forever.
                return obj == ((l6) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 13:
                g7 g7Var = (g7) this.target;
                // Case 13 renders one map entry as key=value, with the same self-reference guard
                // for both key and value, e.g. key 1 and value "a" give "1=a".
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                StringBuilder append = sb.append(key == g7Var ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return append.append(value == g7Var ? "(this Map)" : String.valueOf(value)).toString();
            case 14:
                return Ai3dBuyActivity.goBuyResult((Ai3dBuyActivity) this.target, (Boolean) obj);
            case 15:
                // Case 15 stores the loaded script and then clears the loading flag, in that
                // order.
                ConversationScriptModel scriptModel = (ConversationScriptModel) this.target;
                ConversationScript conversationScript = (ConversationScript) obj;
                scriptModel.script.setValue(conversationScript);
                scriptModel.loading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                // Case 16 flips the selected flag of the item at the given index and reports that
                // item and the adapter's tag to onItemToggle; an index outside the item list
                // throws IndexOutOfBoundsException.
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                int intValue = ((Integer) obj).intValue();
                List list3 = (List) itemAdapter.items;
                ((RoleInfo) list3.get(intValue)).selected = !((RoleInfo) list3.get(intValue)).selected;
                ((AISkitTextCallback2) itemAdapter.onItemToggle).invoke(list3.get(intValue), itemAdapter.tag);
                return Unit.INSTANCE;
            case 17:
                return AlbumActionProxy.onMoreAnimClick((AlbumActionProxy) this.target, (View) obj);
            case 18:
                return AlbumShowActivity.loadDataSuccess((AlbumShowActivity) this.target, (ThreeDimenAlbumDetailInfoResp) obj);
            case 19:
                return AnimOuterFragment.onAnimTypesLoaded((AnimOuterFragment) this.target, (List) obj);
            case 20:
                return AnimTabFragment.onServerSuccess((AnimTabFragment) this.target, (List) obj);
            case 21:
                return AppAPI.onLatestVersionSuccess((AppAPI$requestLatestVersion$uiCallBack$1) this.target, (AppVersionOnApi) obj);
            case 22:
                return AudioMaterialAPI.onQueryMaterialSuccess((AudioMaterialAPI$queryMaterialWithPage$myCallBack$1) this.target, (List) obj);
            case 23:
                return AudioTransferAPI$audioToText$1.handleResponse((AudioTransferAPI$audioToText$1) this.target, (HttpResponse) obj);
            case 24:
                return AudioTransferAPI$textToAudio$1.handleSuccess((AudioTransferAPI$textToAudio$1) this.target, (FileUploadResult) obj);
            case 25:
                return AudioTransferAPI$textToAudioWithFormat$1.handleSuccess((AudioTransferAPI$textToAudioWithFormat$1) this.target, (FileUploadResult) obj);
            case 26:
                return BGMToolbarSheetFragment.onBgmTypesLoaded((BGMToolbarSheetFragment) this.target, (List) obj);
            case 27:
                // Case 27 handles a failed permission request by showing a hint on the talk
                // activity; the failure details in the argument are not read.
                PermissionRequester permissionRequester = (PermissionRequester) this.target;
                Intrinsics.checkNotNullParameter((PermissionFailure) obj, "it");
                EmptyMarker4 emptyMarker4 = permissionRequester.resultCallback;
                // resultCallback must be assigned before this runs, or an
                // UninitializedPropertyAccessException naming checkConditionListener is thrown.
                if (emptyMarker4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkConditionListener");
                    throw null;
                }
                // Only a TalkRecordController is accepted here; any other listener type throws
                // ClassCastException.
                TalkRecordController talkRecordController = (TalkRecordController) emptyMarker4;
                TalkConversationActivity talkConversationActivity = talkRecordController.activity;
                AlertToast.Companion.showHint(talkConversationActivity, Companion8.Companion.string(R.string.record_permission_request_fail));
                return Unit.INSTANCE;
            case 28:
                return BgMaterialAPI$getBackgroundMaterialList$1.handleSuccess((BgMaterialAPI$getBackgroundMaterialList$1) this.target, (List) obj);
            // Any kind outside 0 to 28 ends up here, so a wrong kind is passed to the default
            // material handler instead of being rejected.
            default:
                return BgMaterialAPI$getDefaultBgMaterialList$1.handleSuccess((BgMaterialAPI$getDefaultBgMaterialList$1) this.target, (BgForceMaterialElementBeanOnApi) obj);
        }
    }
}
