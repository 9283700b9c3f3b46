/*
 * Builds request callers for script and work endpoints: lists, recommendations, banners, deletion,
 * publishing, AI script generation and per-user work pages. Every method starts from
 * APIParams.basic(), adds its own fields and returns the caller from buildCallerCallBack(). Reply
 * types go to MultiTypeHttpStatefulCallBack as TypeReference types so generic lists keep their
 * element type, while both publish methods use CommonHttpStatefulCallBack with a plain class.
 * Publishing maps the caller's JSON work onto the server's field names and fills defaults for some
 * missing fields. The three AI generation calls mark their builders with longTime().
 */
package com.alnedex.android.direct.service.api.material;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack;
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack;
import com.alnedex.android.direct.service.api.APIUrls;
import com.alnedex.android.direct.service.api.params.APIParams;
import com.alnedex.android.direct.service.bean.BannerDataInfo;
import com.alnedex.android.direct.service.bean.BatchBean;
import com.alnedex.android.direct.service.bean.BoutiqueDataResp;
import com.alnedex.android.direct.service.bean.CaseDrama;
import com.alnedex.android.direct.service.bean.ConversationScript;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.OriginDramaGroup;
import com.alnedex.android.direct.service.bean.PromotionScript;
import com.alnedex.android.direct.service.bean.RecomDrama;
import com.alnedex.android.direct.service.bean.SameWorkInfo;
import com.alnedex.android.direct.service.bean.Tutorials;
import com.alnedex.android.direct.service.bean.UserCenterWorkResp;
import com.alnedex.android.direct.service.bean.WorkPublishInfo;
import com.alnedex.android.basics.service.callback.StatefulCallBack;

import java.util.List;

public class DramaAPI {

    /**
     * DramaAPI has no fields, so this shared instance keeps no state and each method builds a
     * fresh request.
     */
    public static final DramaAPI API = new DramaAPI();

    public StatefulCallBack<List<SameWorkInfo>> getSameWorkList() {
        // The anonymous TypeReference subclass keeps the element type of List<SameWorkInfo> at
        // runtime, which a class literal would erase; every method below uses the same pattern.
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<SameWorkInfo>>newCallBack(new TypeReference<List<SameWorkInfo>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/user/editTrade/list"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * Sends only the basic fields; any selection of whose scripts are returned is left to the
     * server.
     */
    public StatefulCallBack<List<DramaInfo>> getDramaList() {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<DramaInfo>>newCallBack(new TypeReference<List<DramaInfo>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/script/uid"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * A null or empty upack is sent as "", so a null upack and an empty one produce the same
     * request.
     */
    public StatefulCallBack<RecomDrama> getDramaRecom(String upack) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<RecomDrama>newCallBack(new TypeReference<RecomDrama>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/recom/list"))
                .withArg(APIParams.basic()
                        .putSpec("upack", TextUtils.isEmpty(upack)?"":upack)
                        .getTarget())
                .buildCallerCallBack();
    }




    /**
     * The id goes out under "work_id" rather than a drama key, and the reply is read as a bare
     * Integer.
     */
    public StatefulCallBack<Integer> deleteDrama(Long dramaId) {

        return MultiTypeHttpStatefulCallBack.INSTANCE.<Integer>newCallBack(new TypeReference<Integer>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/script/delete"))
                .withArg(APIParams.basic()
                        .putSpec("work_id", dramaId)
                        .getTarget()
                )
                .buildCallerCallBack();
    }

    /**
     * Sends only the basic fields, and the reply is parsed as a single BatchBean rather than a
     * list.
     */
    public StatefulCallBack<BatchBean> getDiscoveryBatch() {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<BatchBean>newCallBack(new TypeReference<BatchBean>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/recom/batch"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * version is fixed at 1 for every banner request, and only scenario varies with the caller.
     */
    public StatefulCallBack<List<BannerDataInfo>> getBannerList(int scenario) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<BannerDataInfo>>newCallBack(new TypeReference<List<BannerDataInfo>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/recom/banner"))
                .withArg(APIParams.basic()
                        .putSpec("version", 1)
                        .putSpec("scenario", scenario).getTarget())
                .buildCallerCallBack();
    }

    /**
     * The discovery page's banners: the banner list of no particular scenario (0).
     */
    public StatefulCallBack<List<BannerDataInfo>> getDiscoveryBanner() {
        return getBannerList(0);
    }

    public StatefulCallBack<List<BoutiqueDataResp>> getBoutiqueData() {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<BoutiqueDataResp>>newCallBack(new TypeReference<List<BoutiqueDataResp>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/recom/boutique"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * The offset argument is sent under the key "scenario", and upack is passed as given,
     * including null.
     */
    public StatefulCallBack<CaseDrama> getCaseDrama(int offset, String upack) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<CaseDrama>newCallBack(new TypeReference<CaseDrama>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/work/tab"))
                .withArg(APIParams.basic()
                        .putSpec("scenario", offset)
                        .putSpec("upack", upack)
                        .getTarget())
                .buildCallerCallBack();
    }

    /**
     * The reply is read as a plain String through CommonHttpStatefulCallBack rather than a
     * TypeReference.
     */
    public StatefulCallBack<String> publishDramaToService(JSONObject dramaWork) {
        // drama_cover_url becomes cover_url and type becomes model. desc falls back to title when
        // null or empty, so {"title":"A","desc":""} sends desc "A". A missing audio_url becomes ""
        // and a missing work_process becomes an empty object. src, price and privacy use
        // getIntValue or getLongValue and so default to 0, while drama_id, duration, width and
        // height use getLong or getInteger and stay null when absent.
        return CommonHttpStatefulCallBack.newCallBack(String.class)
                .atUrl(APIUrls.getUrl("/play_script/publish"))
                .withArg(APIParams.basic()
                        .putSpec("drama_id", dramaWork.getLong("drama_id"))
                        .putSpec("link_url", dramaWork.getString("link_url"))
                        .putSpec("cover_url", dramaWork.getString("drama_cover_url"))
                        .putSpec("title", dramaWork.getString("title"))
                        .putSpec("desc", TextUtils.isEmpty(dramaWork.getString("desc")) ? dramaWork.getString("title") : dramaWork.getString("desc"))
                        .putSpec("audio_url", TextUtils.isEmpty(dramaWork.getString("audio_url")) ? "" : dramaWork.getString("audio_url"))
                        .putSpec("duration", dramaWork.getInteger("duration"))
                        .putSpec("model", dramaWork.getString("type"))
                        .putSpec("width", dramaWork.getInteger("width"))
                        .putSpec("height", dramaWork.getInteger("height"))
                        .putSpec("src", dramaWork.getIntValue("src"))
                        .putSpec("work_process", dramaWork.getJSONObject("work_process") == null ? new JSONObject() : dramaWork.getJSONObject("work_process"))
                        .putSpec("tags", dramaWork.getJSONArray("tags"))
                        .putSpec("price", dramaWork.getLongValue("price"))
                        .putSpec("tags", dramaWork.getJSONArray("tags"))
                        .putSpec("privacy", dramaWork.getIntValue("privacy"))
                        .putSpec("model", dramaWork.getString("type"))
                        .getTarget()
                )
                .buildCallerCallBack();
    }

    /**
     * Sends the same fields as publishDramaToService plus about_blessing, passed through unchanged
     * (null when absent), to the blessing share path; the reply is parsed as WorkPublishInfo.
     */
    public StatefulCallBack<WorkPublishInfo> publishDramaToServiceWithSpecScene(JSONObject dramaWork) {
        return CommonHttpStatefulCallBack.newCallBack(WorkPublishInfo.class)
                .atUrl(APIUrls.getUrl("/publish/blessing/share"))
                .withArg(APIParams.basic()
                        .putSpec("drama_id", dramaWork.getLong("drama_id"))
                        .putSpec("link_url", dramaWork.getString("link_url"))
                        .putSpec("cover_url", dramaWork.getString("drama_cover_url"))
                        .putSpec("title", dramaWork.getString("title"))
                        .putSpec("desc", TextUtils.isEmpty(dramaWork.getString("desc")) ? dramaWork.getString("title") : dramaWork.getString("desc"))
                        .putSpec("audio_url", TextUtils.isEmpty(dramaWork.getString("audio_url")) ? "" : dramaWork.getString("audio_url"))
                        .putSpec("duration", dramaWork.getInteger("duration"))
                        .putSpec("width", dramaWork.getInteger("width"))
                        .putSpec("height", dramaWork.getInteger("height"))
                        .putSpec("src", dramaWork.getIntValue("src"))
                        .putSpec("about_blessing", dramaWork.getJSONObject("about_blessing"))
                        .putSpec("work_process", dramaWork.getJSONObject("work_process") == null ? new JSONObject() : dramaWork.getJSONObject("work_process"))
                        .putSpec("model", dramaWork.getString("type"))
                        .putSpec("tags", dramaWork.getJSONArray("tags"))
                        .putSpec("price", dramaWork.getLongValue("price"))
                        .putSpec("tags", dramaWork.getJSONArray("tags"))
                        .putSpec("privacy", dramaWork.getIntValue("privacy"))
                        .getTarget()
                )
                .buildCallerCallBack();
    }

    /**
     * Uses the same path as queryWorkReocom but sends no type field, and the reply is parsed into
     * DramaInfo instead of raw JSON objects.
     */
    public StatefulCallBack<List<DramaInfo>> queryWorkRecom() {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<DramaInfo>>newCallBack(new TypeReference<List<DramaInfo>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/work/recom"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * Recommended works of one category ("type"), left as raw JSON objects for the caller to map.
     */
    public StatefulCallBack<List<JSONObject>> queryWorkReocom(int type) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<JSONObject>>newCallBack(new TypeReference<List<JSONObject>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/work/recom"))
                .withArg(APIParams.basic().putSpec("type", type).getTarget())
                .buildCallerCallBack();
    }

    public StatefulCallBack<List<Tutorials>> queryWorkRecomV2() {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<Tutorials>>newCallBack(new TypeReference<List<Tutorials>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/work/recom/v2"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * Has the same reply type as getDramaList but reads the script/all path, again with only the
     * basic fields.
     */
    public StatefulCallBack<List<DramaInfo>> queryAllDramaList() {

        return MultiTypeHttpStatefulCallBack.INSTANCE.<List<DramaInfo>>newCallBack(new TypeReference<List<DramaInfo>>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/script/all"))
                .withArg(APIParams.basic().getTarget())
                .buildCallerCallBack();
    }

    /**
     * dramaId goes under "drama_id", and the reply is a single DramaInfo rather than a list.
     */
    public StatefulCallBack<DramaInfo> queryOriginalByDramaId(long dramaId) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<DramaInfo>newCallBack(new TypeReference<DramaInfo>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/work/original"))
                .withArg(APIParams.basic()
                        .putSpec("drama_id", dramaId)
                        .getTarget())
                .buildCallerCallBack();
    }

    /**
     * The AI calls add fields with put rather than putSpec, always send free as 1, and carry the
     * requirement argument under "pegg"; characters is sent as a list under "names" and bg as
     * "prompt".
     */
    public StatefulCallBack<ConversationScript> getConversationV2(List<String> characters, String bg, int requirement) {

        return MultiTypeHttpStatefulCallBack.INSTANCE.<ConversationScript>newCallBack(new TypeReference<ConversationScript>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/ai/ai_drama/script/conversation"))
                .withArg(APIParams.basic()
                        .put("names", characters)
                        .put("prompt", bg)
                        .put("free", 1)
                        .put("pegg", requirement)
                        .getTarget())
                .longTime()
                .buildCallerCallBack();
    }


    /**
     * A null style is replaced by "", content is sent as "prompt", and count goes under "pegg".
     */
    public StatefulCallBack<PromotionScript> getPaperworkV2(String content, String style, int count) {

        return MultiTypeHttpStatefulCallBack.INSTANCE.<PromotionScript>newCallBack(new TypeReference<PromotionScript>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/ai/ai_drama/script/promotion"))
                .withArg(APIParams.basic()
                        .put("prompt", content)
                        .put("style", style == null ? "" : style)
                        .put("free", 1)
                        .put("pegg", count)
                        .getTarget())
                .longTime()
                .buildCallerCallBack();
    }


    /**
     * Has the same shape as getConversationV2, with the story text under "story" in place of the
     * "prompt" background.
     */
    public StatefulCallBack<ConversationScript> getStoryToDialogue(List<String> characters, String story, int requirement) {

        return MultiTypeHttpStatefulCallBack.INSTANCE.<ConversationScript>newCallBack(new TypeReference<ConversationScript>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/ai/ai_drama/script/story-to-dialogue"))
                .withArg(APIParams.basic()
                        .put("names", characters)
                        .put("story", story)
                        .put("free", 1)
                        .put("pegg", requirement)
                        .getTarget())
                .longTime()
                .buildCallerCallBack();
    }


    /**
     * Unlike getDramaRecom, upack is passed as given here, so a null is not replaced by "".
     */
    public StatefulCallBack<OriginDramaGroup> queryOriginDramaGroup(String upack) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<OriginDramaGroup>newCallBack(new TypeReference<OriginDramaGroup>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/work/group"))
                .withArg(APIParams.basic()
                        .putSpec("upack", upack)
                        .getTarget())
                .buildCallerCallBack();
    }

    /**
     * task_uid is sent under "uid" and upack as given, and the reply is parsed as one
     * UserCenterWorkResp.
     */
    public StatefulCallBack<UserCenterWorkResp> visitUserWorkByUid(long task_uid, String upack) {
        return MultiTypeHttpStatefulCallBack.INSTANCE.<UserCenterWorkResp>newCallBack(new TypeReference<UserCenterWorkResp>() {
                }.getType())
                .atUrl(APIUrls.getUrl("/play_script/script/visit"))
                .withArg(APIParams.basic()
                        .putSpec("uid", task_uid)
                        .putSpec("upack", upack)
                        .getTarget())
                .buildCallerCallBack();
    }
}
