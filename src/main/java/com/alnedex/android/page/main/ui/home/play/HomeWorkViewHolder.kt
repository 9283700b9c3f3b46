/*
 * Renders one home-list card from a JSON object whose integer "type" selects one of four cases
 * (learning item, script, work, local draft) and wires up the card's taps. drawData fills the
 * image and title for that case, hides the delete panel, and attaches three listeners. A tap on
 * the card opens a screen chosen by type. A tap on the delete panel removes the draft in a
 * background coroutine, and a tap on the overlay frame hides the delete panel again. Routing and
 * toasts use the activity from the provider bound in create.
 */
package com.alnedex.android.page.main.ui.home.play

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.enums.RecomType
import com.alnedex.android.page.main.R

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.bean.createPlayScriptByWork
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.ui.main.user.guide.UserGuideUiUtil
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.alnedex.android.basics.ui.tip.ToastActor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class HomeWorkViewHolder(layoutInflater: LayoutInflater)
    : BasicsTypedViewHolder<JSONObject>(layoutInflater, R.layout.item_home_draft) {

    companion object{
        var logger = LoggerFactory.getLogger(HomeWorkViewHolder::class.java)
        /**
         * Binds the activity provider before returning the holder, so the provider is in place
         * before any drawData call attaches listeners that read mActivityProvider.
         */
        fun create(layoutInflater: LayoutInflater, activityProvider: ComponentProvider<Activity>): HomeWorkViewHolder {
            return HomeWorkViewHolder(layoutInflater).also {
                it.bindActivityProvider(activityProvider)
            }
        }
    }

    /**
     * 根据[t]渲染布局
     */
    override fun drawData(t: JSONObject) {
        // fastjson's getIntValue reads a missing "type" as 0, so the same comparisons below apply
        // to it.
        val type=t.getIntValue("type")

        if(type==RecomType.LEARN.type){//学习
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.host_img_iv), t.getString("image_url"))
            itemView.findViewById<TextView>(R.id.title_tv).text = t.getString("title")
        }else if(type==RecomType.DRAMA.type){//剧本
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.host_img_iv), t.getString("host_img"))
            itemView.findViewById<TextView>(R.id.title_tv).text = t.getString("title")
        }else if(type==RecomType.WORK.type){//作品
            // Work cards ignore any image in the JSON and always show the fixed online-draft
            // background.
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.host_img_iv), R.drawable.online_draft_bg)
            itemView.findViewById<TextView>(R.id.title_tv).text = t.getString("title")
        }else if (type==RecomType.LOCALDRAFT.type){//草稿
            // A local draft's image_url is either an image address or a colour string, and each is
            // handled differently.
            if(!TextUtils.isEmpty(t.getString("image_url"))){
                // A value starting with "#" is a colour, not an image address; a malformed one
                // shows no picture.
                if(t.getString("image_url").startsWith("#")){
                    val colorDrawable=try { ColorDrawable(Color.parseColor(t.getString("image_url"))) } catch (e: IllegalArgumentException) { null }
                    itemView.findViewById<ImageView>(R.id.host_img_iv).setImageDrawable(colorDrawable)
                }else{
                    // The third argument is the current time in milliseconds, so it differs on
                    // every bind.
                    ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.host_img_iv), t.getString("image_url"),System.currentTimeMillis().toString())
                }
            }else{
                //空白模版
                val colorDrawable=ColorDrawable(Color.parseColor("#ffffff"))
                itemView.findViewById<ImageView>(R.id.host_img_iv).setImageDrawable(colorDrawable)
            }
            itemView.findViewById<TextView>(R.id.title_tv).text = t.getString("title")
            // A missing or zero update_time hides the time field. Any other value is treated as
            // epoch milliseconds and shown as year-month-day hour:minute.
            if(t.getLongValue("update_time")==0L){
                itemView.findViewById<TextView>(R.id.update_time).visibility=View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.update_time).visibility=View.VISIBLE
                itemView.findViewById<TextView>(R.id.update_time).text= DateFormat.format("yyyy-MM-dd HH:mm", t.getLongValue("update_time"))
            }
        }else{
            // Any type outside the four handled cases throws, so the bind does not complete.
            throw Error("unknown type:$type")
        }
        // The panel is hidden on every bind, so a recycled view never keeps it open from an
        // earlier item. drawData only ever hides it.
        itemView.findViewById<LinearLayout>(R.id.main_item_delete_ly).visibility=View.GONE
        itemView.findViewById<LinearLayout>(R.id.main_item_delete_ly).setHumanClickListener {
            // The launch uses GlobalScope with its default background dispatcher, so the deletion
            // is not tied to this view or its activity.
            GlobalScope.launch {
                logger.info("===点击了删除草稿按钮====")
                // The item JSON is re-serialised and parsed as StageDraftInfo. A null result
                // throws inside the coroutine, and nothing below runs.
                val draft = JsonUtil.parseObject(t.toJSONString(), StageDraftInfo::class.java)!!
                //删除草稿
                ServiceContext.stageDraft().removeStageDraft(draft)
                val draftScriptId = ServiceContext.draftPlayScript().latestPlayScriptDraft
                //删除剧本草稿
                if("${draft.scriptId}"==draftScriptId){
                    ServiceContext.draftPlayScript().deleteLatestPlayScript()
                }
                // The stage draft is removed first and its drawing data last, with the
                // script-draft check in between.
                ServiceContext.stageDraft().deleteDrawData(draft)
            }
        }
        itemView.findViewById<FrameLayout>(R.id.main_item_dispear_ly).setOnClickListener {
            itemView.findViewById<LinearLayout>(R.id.main_item_delete_ly).visibility=View.GONE
        }
        itemView.findViewById<MaterialCardView>(R.id.main_item_card).setHumanClickListener {
            // The view argument may be null, so the local-draft click is reported only when a view
            // is present.
            if (it != null && type == RecomType.LOCALDRAFT.type) {
                ReportAgent.CLICK_LOCAL_DRAFT(it.context)
            }
            if(type==RecomType.LEARN.type){//学习
                // The learning detail screen receives index 0, the learn-work source type and the
                // whole item as a JSON string.
                val json = JSONObject()
                json["index"] = 0
                json["from_type"] = DetailFromType.LearnWork.fromType
                json["data"] = JsonUtil.toJson(t)
                RouterHolder.ROUTER.goWithParams(mActivityProvider.get(), "/video/detail", json.toJSONString())
            }else if(type==RecomType.DRAMA.type){//剧本
                ReportAgent.originalWorksClick(it?.context)
                RouterHolder.ROUTER.goWithMapParams(mActivityProvider.get(), "/play_script",
                    mapOf("play_script" to t)
                )
            }else if(type==RecomType.WORK.type){//作品
                // The work JSON is converted to DramaInfo and turned into a play script, and its
                // drama id is stored for the user guide. After routing, "click" is saved under a
                // key built from drama_id. For example, drama_id 42 gives "online_draft_42".
                val drama = JSON.toJavaObject(t, DramaInfo::class.java)
                val playScript = createPlayScriptByWork(drama)
                UserGuideUiUtil.dramaId = drama.drama_id
                StageBoardRouteUtil.routeToStageBoardFromWork(mActivityProvider.get(), t.getLong("work_id"), playScript)
                AppPersistRepository.get().save("online_draft_" + t.getLong("drama_id"), "click")
                ReportAgent.adaptClickFromVideo(mActivityProvider.get())
            }else if (type==RecomType.LOCALDRAFT.type){//草稿
                // The local script draft is looked up by scriptId. On success the stage board
                // opens with it, and on failure a fallback below may rebuild it.
                ServiceContext.draftPlayScript().getDraftPlayScriptById(t.getLong("scriptId")).onSuccess {

                    StageBoardRouteUtil.routeToStageBoard(mActivityProvider.get(), true, true, it)

                }.onFail { _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // The fallback runs only for drafts with from == 1 and a non-zero workId.
                        // For example, from 1 with workId 7 continues, while from 0 or workId 0
                        // shows the invalid-script toast.
                        if (t.getIntValue("from") != 1 || t.getLongValue("workId") == 0L) {
                            ToastActor.tipDefault(mActivityProvider.get(), mActivityProvider.get().getString(R.string.script_is_invalid))
                            return@launch
                        }
                        val draft = JSON.toJavaObject(t, StageDraftInfo::class.java)
                        if (draft == null) {
                            ToastActor.tipDefault(mActivityProvider.get(), mActivityProvider.get().getString(R.string.script_is_invalid))
                            return@launch
                        }
                        // A minimal online script is rebuilt from the draft's id, image and title.
                        // It is saved as a draft before the stage board opens from the work, with
                        // the final flag false.
                        val script = PlayScript()
                        script.id = draft.scriptId
                        script.host_img = draft.image_url
                        script.title = draft.title
                        script.mode = PlayScriptMode.ONLINE.ordinal
                        script.scene = PlayScriptScene.BLESS
                        ServiceContext.draftPlayScript().saveDraftPlayScript(script)
                        StageBoardRouteUtil.routeToStageBoardFromWork(mActivityProvider.get(), draft.workId, script, false)
                    }
                }.execute()

            }
        }
    }

}
