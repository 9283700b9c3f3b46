/*
 * Carries four untyped slots and a kind, and run casts the slots to what that kind needs before
 * acting. Kind 0 groups the role texts of a draft by voice, sends one text-to-speech request per
 * voice, blocks on a shared CountDownLatch and then reports "isSen" or "success" to the export
 * task; kinds 1 to 6 each forward the slots to a static helper. Anything thrown inside run,
 * checked exceptions included, leaves unwrapped through sneakyThrow.
 */
package com.callevex.android.inner;

import android.text.TextUtils;

import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.create.chat.ChatCreateAPI;
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.UploadCustom3DMaterialResp;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.jme3.math.Vector3f;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect;
import com.brinotia.threedimen.DiyPandaActivity;
import com.brinotia.threedimen.DiyPandaActivity$doUploadRole$1;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    /**
     * What each slot holds depends on kind, and the order in which each constructor fills them
     * must match the casts in run.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Puts str in third and editor in fourth, the order cases 3 and 5 read them; the caller picks
     * kind.
     */
    public TaskRunnable2(AppCommonActivity appCommonActivity, Effect.EffectType effectType, mq6 editor, String str, int i) {
        this.kind = i;
        this.first = appCommonActivity;
        this.second = effectType;
        this.fourth = editor;
        this.third = str;
    }

    /**
     * Fixes kind 1 and fills the slots in the order case 1 casts them: activity first, uploadResp
     * second, value third, infoResp fourth.
     */
    public TaskRunnable2(DiyPandaActivity activity, String value, UploadCustom3DMaterialResp uploadResp, DiyThreeDimenMaterialInfoResp infoResp) {
        this.kind = 1;
        this.first = activity;
        this.third = value;
        this.second = uploadResp;
        this.fourth = infoResp;
    }

    /**
     * Stores the arguments in parameter order, first to fourth, with kind last.
     */
    public TaskRunnable2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    Draft3D draft3D = (Draft3D) this.first;
                    DraftExportTask draftExportTask = (DraftExportTask) this.second;
                    String ttStable = (String) this.third;
                    SceneDraftBuilder sceneDraftBuilder = (SceneDraftBuilder) this.fourth;
                    // Maps each chosen voice key to the role texts it must speak; it sits in a
                    // ValueHolder5 so the same map can be handed to every TtsSuccessHandler.
                    ValueHolder5 textsByVoice = new ValueHolder5();
                    textsByVoice.element = new LinkedHashMap<>();
                    List<CinemaLens> cinemaLensList = draft3D.getCinemaLensList();
                    // textIndex is the start of the next unread run in roleTextList; voiceIndex
                    // changes only through digit prefixes in soundRoleAttr.
                    int voiceIndex = 0;
                    int textIndex = 0;
                    for (CinemaLens cinemaLens : cinemaLensList) {
                        Logger logger = SceneDraftBuilder.logger;
                        LogFormat.infoWith(" 获取到的分镜指定的配音:", cinemaLens.getVoiceType(), logger);
                        boolean fake2d = sceneDraftBuilder.scene == PlayScriptScene.FAKE_2D_COMMON;
                        ArrayList roleTextList = sceneDraftBuilder.roleTextList;
                        String str;
                        // Role-less lenses of the fake 2D scene always use the narration voice
                        pickVoice: {
                            if (fake2d) {
                                Map<String, Role3D> addedRoleMap = cinemaLens.getAddedRoleMap();
                                if (addedRoleMap == null || addedRoleMap.isEmpty()) {
                                    logger.info("AI宣传无角色分镜固定旁白音色 tag:{} type:{} lens:{}",
                                            "沉稳, 旁白, 解说", ttStable, cinemaLens.getIndex());
                                    str = ttStable;
                                    break pickVoice;
                                }
                            }
                            // Outside that case the voice falls back from the lens voiceType to
                            // its soundRoleAttr, then to ttStable when both are null.
                            str = cinemaLens.getVoiceType();
                            if (str == null) {
                                str = cinemaLens.getSoundRoleAttr();
                                if (str != null) {
                                    logger.info(" 获取到的配音角色vType:" + str);
                                    // While voiceIndex is under 3, an attribute whose first "_"
                                    // part is all digits adds that number unless it already equals
                                    // voiceIndex: "2_x" with voiceIndex 0 gives 2. The whole
                                    // attribute, not the number, stays the voice key.
                                    if (voiceIndex < 3 && StringUtils2.split(str, new String[]{"_"}, 6).size() >= 2
                                            && TextUtils.isDigitsOnly((CharSequence) StringUtils2.split(str, new String[]{"_"}, 6).get(0))) {
                                        int parseInt = Integer.parseInt((String) StringUtils2.split(str, new String[]{"_"}, 6).get(0));
                                        if (parseInt != voiceIndex) {
                                            voiceIndex += parseInt;
                                        }
                                    }
                                } else {
                                    str = ttStable;
                                }
                            }
                        }
                        List<SubTitles> soundSubtitles = cinemaLens.getAllSoundSubtitles();
                        // Each lens takes as many consecutive texts as it has subtitles, clipped
                        // at the list end: with 5 texts, a lens of 3 takes indices 0 to 2 and the
                        // next lens of 4 takes 3 and 4, leaving textIndex at 7 so later lenses
                        // take nothing. Lenses without subtitles neither take texts nor advance
                        // textIndex.
                        if (soundSubtitles != null && textIndex < roleTextList.size()) {
                            int size = soundSubtitles.size();
                            int endIndex = textIndex + size;
                            List subList = roleTextList.subList(textIndex, endIndex >= roleTextList.size() ? roleTextList.size() : endIndex);
                            logger.info("roleTextList {} startIndex {} textSize {} ", roleTextList.size(), textIndex, size);
                            // Texts for a voice already seen are appended to its list, so several
                            // lenses with one voice share one request.
                            ArrayList arrayList = (ArrayList) ((Map) textsByVoice.element).get(str);
                            if (arrayList == null) {
                                arrayList = new ArrayList<>();
                            }
                            arrayList.addAll(subList);
                            ((Map) textsByVoice.element).put(str, arrayList);
                            textIndex = endIndex;
                        }
                    }
                    SceneDraftBuilder.logger.info("ttsParams size {}", ((Map) textsByVoice.element).keySet().size());
                    ValueHolder5 latchHolder = new ValueHolder5();
                    // One count per distinct voice; the await after the loop blocks the thread
                    // running run until the count reaches zero, and with no voices it starts at
                    // zero, so await returns at once.
                    latchHolder.element = new CountDownLatch(((Map) textsByVoice.element).keySet().size());
                    // Shared with every success handler; if it ends up true the export reports
                    // "isSen" instead of "success".
                    BooleanHolder sensitiveHolder = new BooleanHolder();
                    for (String key : (Set<String>) ((Map) textsByVoice.element).keySet()) {
                        ValueHolder5 textsHolder = new ValueHolder5();
                        textsHolder.element = new ArrayList<>();
                        Iterable iterable = (ArrayList) ((Map) textsByVoice.element).get(key);
                        if (iterable != null) {
                            // Only each item's text is sent, and every list item must be an
                            // ExportOptions or this cast throws.
                            for (ExportOptions item : (Iterable<ExportOptions>) iterable) {
                                ((ArrayList) textsHolder.element).add(item.text);
                            }
                        }
                        ChatCreateAPI chatCreateAPI = APIContext.Companion.chatCreate();
                        List texts = (List) textsHolder.element;
                        // One request per voice key, asking for wav output with the extra
                        // parameter from TtsSettingsProvider; the success and failure handlers
                        // receive the latch holder.
                        chatCreateAPI.sceneAudioTtsList(texts, key, "wav", TtsSettingsProvider.get().extraParam).onSuccess(new TtsSuccessHandler(textsHolder, latchHolder, sensitiveHolder, textsByVoice, key)).onFail(new LatchFailHandler(latchHolder, 1)).execute();
                    }
                    ((CountDownLatch) latchHolder.element).await();
                    if (sensitiveHolder.element) {
                        draftExportTask.invokeSuccessThisThread("isSen");
                    } else {
                        draftExportTask.invokeSuccessThisThread("success");
                    }
                    return;
                }
                // Kinds 1 to 6 only cast the slots and forward them; cases 4 and 6 read the
                // activity from fourth rather than first.
                case 1:
                    DiyPandaActivity$doUploadRole$1.handleUploadSuccess((DiyPandaActivity) this.first, (String) this.third, (UploadCustom3DMaterialResp) this.second, (DiyThreeDimenMaterialInfoResp) this.fourth);
                    return;
                case 2:
                    Edit3d.addRoleAtPosition((Edit3d) this.first, (CinemaLens) this.second, (Role3D) this.third, (Vector3f) this.fourth);
                    return;
                case 3:
                    ThreeDimenShowActivity.applyEffectToLens((ThreeDimenShowActivity) this.first, (Effect.EffectType) this.second, (Edit3d) this.fourth, (String) this.third);
                    return;
                case 4:
                    ThreeDimenShowActivity.attachPropToRole((ThreeDimenMaterial) this.first, (Role3D) this.second, (DiyRole3DAdvance.DIY_PROP_TYPE) this.third, (ThreeDimenShowActivity) this.fourth);
                    return;
                case 5:
                    TwoDimenShowActivity.applyEffectToLens((TwoDimenShowActivity) this.first, (Effect.EffectType) this.second, (Edit2d) this.fourth, (String) this.third);
                    return;
                // Kind 6 and any kind above 6 or below 0 reach this branch.
                default:
                    TwoDimenShowActivity.attachPropToRole((ThreeDimenMaterial) this.first, (ValueHolder5) this.second, (DiyRole3DAdvance.DIY_PROP_TYPE) this.third, (TwoDimenShowActivity) this.fourth);
                    return;
            }
        } catch (Throwable thrown) {
            // Catches every Throwable, including checked ones such as an InterruptedException from
            // await that run cannot declare, and rethrows the same object.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
