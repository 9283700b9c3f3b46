/*
 * Callback that, when executed, fills the controller's payload JSON with a work's publish details
 * and sends it through the drama publish API. Values come from the publisher's scheduler,
 * controller and draft settings, plus the link, audio, id, source, scene and blessing data given
 * to the constructor. The payload object is written in place, so anything reading
 * controller.payload afterwards sees these keys. Success and failure are routed to two callback
 * objects that wrap this listener.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.bean.PlayScriptScene;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkPublishListener extends BaseStatefulCallBack {

    public final ComponentHost publisher;
    public final String linkUrl;
    public final String audioUrl;
    public final long dramaId;
    public final int src;
    public final PlayScriptScene scene;
    public final JSONObject aboutBlessing;

    public WorkPublishListener(final ComponentHost publisher, final String linkUrl, final String audioUrl, final long dramaId, final int src, final PlayScriptScene scene, final JSONObject aboutBlessing) {
        this.publisher = publisher;
        this.linkUrl = linkUrl;
        this.audioUrl = audioUrl;
        this.dramaId = dramaId;
        this.src = src;
        this.scene = scene;
        this.aboutBlessing = aboutBlessing;
        super();
    }

    @Override
    public final void execute() {
        final ComponentHost publisher = this.publisher;
        final CacheEntryInfo scheduler = publisher.scheduler;
        final BindPhoneController controller = publisher.controller;
        final DraftProject settings = publisher.settings;
        boolean hasAudio = false;
        int duration = 0;
        // Element durations are summed and then integer-divided by 1000 below; for example, 2500
        // and 1800 give 4300, stored as duration 4.
        for (final ChildContainerElement next : (ArrayList<ChildContainerElement>) settings.renderElementList) {
            duration += next.duration();
        }
        final int n = duration / 1000;
        final JSONObject jsonObject = (JSONObject) controller.payload;
        JSONObject jsonObject2 = jsonObject;
        // drama_id and desc are each written twice in this method. The later puts, from dramaId
        // and from the script detail, replace these first values in the payload.
        jsonObject2.put("drama_id", scheduler.timestamp);
        jsonObject2 = jsonObject;
        jsonObject2.put("drama_cover_url", scheduler.name);
        jsonObject2 = jsonObject;
        jsonObject2.put("title", settings.info().getTitle());
        jsonObject2 = jsonObject;
        jsonObject2.put("desc", settings.info().getDesc());
        jsonObject2 = jsonObject;
        jsonObject2.put("duration", n);
        jsonObject2 = jsonObject;
        jsonObject2.put("tags", settings.info().getTags());
        jsonObject2 = jsonObject;
        jsonObject2.put("price", settings.price);
        jsonObject2 = jsonObject;
        jsonObject2.put("privacy", settings.privacy);
        final Iterator iterator = settings.audioElementList.iterator();
        // any element in this list is reported as an error built from the iterator
        if (iterator.hasNext()) {
            throw IteratorErrors.unexpectedElement(iterator);
        }
        // hasAudio becomes true when any track in stageBgmAudioList has a non-empty url.
        // stageAsideoAudioList is scanned only if none does.
        for (final AudioTrack audioTrack2 : (ArrayList<AudioTrack>) settings.stageBgmAudioList) {
            if (!TextUtils.isEmpty((CharSequence)audioTrack2.url)) {
                hasAudio = true;
            }
        }
        if (!hasAudio) {
            for (final AudioTrack audioTrack3 : (ArrayList<AudioTrack>) settings.stageAsideoAudioList) {
                if (!TextUtils.isEmpty((CharSequence)audioTrack3.url)) {
                    hasAudio = true;
                }
            }
        }
        // The logged subtitle flag is fixed at false, matching the has_text value sent below.
        ComponentHost.LOG.info("hasAudio " + hasAudio + "  hasSubTitle false duration " + n);
        final JsonMapUtil.Companion companion = JsonMapUtil.Companion;
        final KeyValuePair[] pairs = new KeyValuePair[2];
        final Boolean b = hasAudio;
        pairs[0] = new KeyValuePair("has_audio", b);
        final Boolean noText = Boolean.FALSE;
        pairs[1] = new KeyValuePair("has_text", noText);
        final JSONObject jsonObject4 = jsonObject;
        // work_process is a nested map of two flags: has_audio from the scans above and has_text,
        // always false.
        jsonObject4.put("work_process", companion.jsonMapOf(pairs));
        final JSONObject jsonObject5 = jsonObject;
        jsonObject5.put("link_url", this.linkUrl);
        final JSONObject jsonObject6 = jsonObject;
        jsonObject6.put("audio_url", this.audioUrl);
        final JSONObject jsonObject7 = jsonObject;
        jsonObject7.put("drama_id", this.dramaId);
        final JSONObject jsonObject8 = jsonObject;
        // Width, height and the second desc come from the controller's detail, which must be a
        // PlayScriptDetail for these casts to succeed.
        jsonObject8.put("width", ((PlayScriptDetail)controller.detail).getWidth());
        final JSONObject jsonObject9 = jsonObject;
        jsonObject9.put("height", ((PlayScriptDetail)controller.detail).getHeight());
        final JSONObject jsonObject10 = jsonObject;
        jsonObject10.put("src", this.src);
        final JSONObject jsonObject11 = jsonObject;
        jsonObject11.put("type", this.scene.getType());
        final JSONObject jsonObject12 = jsonObject;
        jsonObject12.put("desc", ((PlayScriptDetail)controller.detail).getDesc());
        final JSONObject jsonObject13 = jsonObject;
        jsonObject13.put("about_blessing", this.aboutBlessing);
        LauncherStateCompanion.getDramaService();
        // The same payload object is read again and sent, with both callbacks attached before the
        // chained execute() call.
        final JSONObject o = (JSONObject) controller.payload;
        APIContext.Companion.drama().publishDramaToServiceWithSpecScene(o).onSuccess(new DispatchingCallback(this, 10))
                .onFail(new LambdaDispatcher2(this, 8)).execute();
    }
}
