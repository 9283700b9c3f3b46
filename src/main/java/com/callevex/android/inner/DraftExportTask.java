package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.alnedex.android.direct.service.bean.TextAudioTransform;

import android.text.TextUtils;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import org.slf4j.Logger;

/**
 * Exports a 3D draft to path, reporting to the scene draft builder.
 */
public final class DraftExportTask extends BaseStatefulCallBack<String> {
    public final SceneDraftBuilder callback;
    public final Draft3D draft;
    public final String path;

    public DraftExportTask(Draft3D draft, SceneDraftBuilder callback, String path) {
        this.draft = draft;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // The TTS replies are awaited, so the work runs on a worker thread.
        AppScheduling.execute(this::voiceSubtitles);
    }

    /**
     * Voices the builder's subtitle items lens by lens: the texts of lenses that share a voice go in
     * one TTS request, and each reply gives its item the voice url and length. Reports "isSen" when
     * the server flagged a sensitive text, else "success" (also when a request failed).
     */
    private void voiceSubtitles() {
        String ttStable = this.path;
        SceneDraftBuilder sceneDraftBuilder = this.callback;
        Logger logger = SceneDraftBuilder.logger;
        // LinkedHashMap keeps voices in first-seen order, so the TTS requests go out in lens order.
        LinkedHashMap<String, ArrayList<ExportOptions>> textsByVoice = new LinkedHashMap<>();
        ArrayList roleTextList = sceneDraftBuilder.subtitleItems;
        int voiceIndex = 0;
        int textIndex = 0;
        for (CinemaLens cinemaLens : this.draft.getCinemaLensList()) {
            logger.info(" 获取到的分镜指定的配音:" + cinemaLens.getVoiceType());
            boolean fake2d = sceneDraftBuilder.scene == PlayScriptScene.FAKE_2D_COMMON;
            String voiceType;
            // Role-less lenses of the fake 2D scene always use the narration voice
            pickVoice: {
                if (fake2d) {
                    Map<String, Role3D> addedRoleMap = cinemaLens.getAddedRoleMap();
                    if (addedRoleMap == null || addedRoleMap.isEmpty()) {
                        logger.info("AI宣传无角色分镜固定旁白音色 tag:{} type:{} lens:{}", "沉稳, 旁白, 解说", ttStable, cinemaLens.getIndex());
                        voiceType = ttStable;
                        break pickVoice;
                    }
                }
                voiceType = cinemaLens.getVoiceType();
                if (voiceType == null) {
                    voiceType = cinemaLens.getSoundRoleAttr();
                    if (voiceType != null) {
                        logger.info(" 获取到的配音角色vType:" + voiceType);
                        // Applies only when voiceIndex is below 3, the attribute splits on "_"
                        // into at least two parts, and the first part is all digits.
                        List<String> parts = StringUtils2.split(voiceType, new String[]{"_"}, 6);
                        if (voiceIndex < 3 && parts.size() >= 2 && TextUtils.isDigitsOnly(parts.get(0))) {
                            int parseInt = Integer.parseInt(parts.get(0));
                            if (parseInt != voiceIndex) {
                                voiceIndex += parseInt;
                            }
                        }
                    } else {
                        // With neither a voice type nor a sound role attribute, the lens falls
                        // back to ttStable.
                        voiceType = ttStable;
                    }
                }
            }
            List<SubTitles> soundSubtitles = cinemaLens.getAllSoundSubtitles();
            // Each lens takes as many items as it has sound subtitles, clamped to the list end.
            if (soundSubtitles != null && textIndex < roleTextList.size()) {
                int endIndex = textIndex + soundSubtitles.size();
                List subList = roleTextList.subList(textIndex, Math.min(endIndex, roleTextList.size()));
                logger.info("roleTextList {} startIndex {} textSize {} ", roleTextList.size(), textIndex, soundSubtitles.size());
                ArrayList<ExportOptions> items = textsByVoice.get(voiceType);
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.addAll(subList);
                textsByVoice.put(voiceType, items);
                textIndex = endIndex;
            }
        }
        logger.info("ttsParams size {}", textsByVoice.size());
        // One count per distinct voice. With no voices await returns at once.
        CountDownLatch latch = new CountDownLatch(textsByVoice.size());
        boolean[] sensitive = {false};
        for (Map.Entry<String, ArrayList<ExportOptions>> entry : textsByVoice.entrySet()) {
            ArrayList<ExportOptions> items = entry.getValue();
            ArrayList<String> texts = new ArrayList<>();
            for (ExportOptions item : items) {
                texts.add(item.text);
            }
            APIContext.Companion.chatCreate().sceneAudioTtsList(texts, entry.getKey(), "wav", null).onSuccess(replies -> {
                // Replies come in text order; each gives its item the voice url and length.
                for (int i = 0; i < replies.size() && i < items.size(); i++) {
                    TextAudioTransform reply = replies.get(i);
                    items.get(i).url = reply.getLink_url();
                    items.get(i).durationMs = reply.getDuration();
                    if (reply.is_sen()) {
                        sensitive[0] = true;
                    }
                }
                latch.countDown();
                return Unit.INSTANCE;
            }).onFail((code, message) -> {
                logger.info("sceneAudioTtsList fail code:" + code + " message:" + message);
                latch.countDown();
                return Unit.INSTANCE;
            }).execute();
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            invokeFailThisThread(-1, "interrupted");
            return;
        }
        invokeSuccessThisThread(sensitive[0] ? "isSen" : "success");
    }
}
