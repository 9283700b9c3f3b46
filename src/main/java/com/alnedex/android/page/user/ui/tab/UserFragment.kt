/*
 * Drives the user-center tab, which shows the current user's avatar, name and id, a VIP badge, a
 * short horizontal preview of the user's own dramas, a row of service shortcuts and an
 * unread-message dot. Setup runs in onViewCreated: it picks a random default avatar, draws the
 * profile, wires click routes and registers for USER_INFO_CHANGE events, and onDestroyView cancels
 * that registration. Each onResume rereads the user from UserService and, when the id is above
 * zero, fetches the message hint and the drama list through APIContext. Network callbacks move to
 * the main thread through GlobalScope before they touch views. The fetched drama list is also
 * stored in DramaDataCache, which the delete handler edits by position.
 */
package com.alnedex.android.page.user.ui.tab

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.ReportFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.RoleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.user.DEFAULT_USRE_INFO_HEAD_ICON_RES_ID
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.data.DramaDataCache
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.adapter.OnUserResourceItemClick
import com.alnedex.android.page.user.adapter.OnUserResourceOptionListener
import com.alnedex.android.page.user.adapter.UserResourceAdapter
import com.alnedex.android.page.user.adapter.UserWorkPreAdapter
import com.alnedex.android.page.user.entity.UserResouceEntity
import com.alnedex.android.page.user.ui.tab.proxy.UserVipStateViewProxy
import com.alnedex.android.page.user.user.UserWorkActivity
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.syneren.android.ui.tip.ToastActor

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * Implements ComponentProvider<Activity> through get(), so router calls inside adapter callbacks
 * can take the hosting activity from this fragment.
 */
class UserFragment : ReportFragment(), ComponentProvider<Activity> {

    companion object {
        private val logger = LoggerFactory.getLogger(UserFragment::class.java)
        private var hasRouteLoginPage = false
    }

    override var mLayoutId = R.layout.fragment_user_center2

    /**
     * Set by EventService.register in onViewCreated and cancelled in onDestroyView, so the
     * listener stops redrawing views once they are destroyed.
     */
    private lateinit var mUserInfoEventListener: EventCanceler
    private lateinit var moreServiceAdapter: UserResourceAdapter
    private var mUserVipStateViewProxy: UserVipStateViewProxy? = null

    /**
     * Snapshot of the current user, reread from UserService in onResume, in drawUserInfo and in
     * the USER_INFO_CHANGE listener. Throughout the fragment, an id above zero counts as logged
     * in.
     */
    internal lateinit var mUserInfo: LoginUserInfo
    internal lateinit var workAdapter : UserWorkPreAdapter

    override fun onViewCreated() {
        // Picks one of seven drawables at random each time the view is created and stores it in a
        // shared top-level variable. drawUserInfo then shows that same fallback avatar until the
        // view is recreated.
        DEFAULT_USRE_INFO_HEAD_ICON_RES_ID = intArrayOf(
            R.drawable.head_ic_3,
            R.drawable.head_ic_4,
            R.drawable.head_ic_4_1,
            R.drawable.head_ic_4_1_1,
            R.drawable.head_ic_4_1_2,
            R.drawable.head_ic_4_1_3,
            R.drawable.head_ic_4_2
        ).random()
        logger.info("random id:${DEFAULT_USRE_INFO_HEAD_ICON_RES_ID}")
        mUserInfo = UserService.get().getUserInfo()
        drawUserInfo()

        val editUserInfoTv = mRootView.findViewById<TextView>(R.id.edit_user_info_btn)
        // A user whose id is above zero goes to the profile editor. Anyone else, including id 0,
        // goes to the login page.
        editUserInfoTv.setHumanClickListener {
            if(mUserInfo.id>0){
                RouterHolder.ROUTER.go(requireActivity(), "/user/edit")

            }else{
                RouterHolder.ROUTER.go(requireActivity(), "/user/login")
            }

        }
        initUserResourceView()
        initUserMoreView()
        val newUserBannerRl = mRootView.findViewById<RelativeLayout>(R.id.inner_user_rl)
        newUserBannerRl.setHumanClickListener {
            RouterHolder.ROUTER.common().goInnerUserInvite(requireActivity())
        }



        val sysMsgManager = mRootView.findViewById<FrameLayout>(R.id.message_bt)
        // Opening the message page counts as reading the messages. The dot is hidden here, and
        // MSG_HINT "hint" is posted so other MSG_HINT listeners hide theirs as well.
        sysMsgManager.setHumanClickListener {
            RouterHolder.ROUTER.go(requireActivity(), "/user/message")
            EventService.postWith(EventContract.MSG_HINT, "hint")
            val messageHint = mRootView.findViewById<ImageView>(R.id.message_tag_iv)
            messageHint.visibility = View.GONE
        }

        mUserInfoEventListener = EventService.register(EventContract.USER_INFO_CHANGE, object : EventListener {
            override fun onEvent(name: String, arg: String) {
                // The redraw is launched on Dispatchers.Main because it updates views. A negative
                // id runs loginOutUi first. An id of exactly 0 skips that step, but drawUserInfo
                // still shows the logged-out layout.
                GlobalScope.launch(Dispatchers.Main) {
                    mUserInfo = UserService.get().getUserInfo()
                    if (mUserInfo.id < 0) {
                        loginOutUi()
                    }
                    drawUserInfo()
                    updateVipInfo()
                }
            }
        })

        mRootView.findViewById<ImageView>(R.id.vip_option_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Guests are sent to login instead of the VIP detail page, and the return keeps
                // both pages from opening.
                if (! UserService.get().isLogin()) {
                    RouterHolder.ROUTER.go(requireActivity(), "/user/login")
                    return
                }
                RouterHolder.ROUTER.go(requireActivity(), "/user/vip/detail")
            }

        })

        mRootView.findViewById<TextView>(R.id.create_center_work_more).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                RouterHolder.ROUTER.go(requireActivity(), "/user/work")
            }
        })
    }

    internal fun updateVipInfo() {
        // The badge image depends only on isValidVip, not on login state. This runs on every
        // resume and after every user-info change.
        if (UserService.get().isValidVip()) {
            ImageLoader.loadImage(mRootView.findViewById(R.id.vip_option_iv), R.mipmap.valid_vip)
        } else {
            ImageLoader.loadImage(mRootView.findViewById(R.id.vip_option_iv), R.mipmap.open_vip)
        }
    }

    private fun initUserResourceView() {
        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = RecyclerView.HORIZONTAL
        mRootView.findViewById<RecyclerView>(R.id.create_center_rv).layoutManager = manager
        mRootView.findViewById<RecyclerView>(R.id.create_center_rv).addItemDecoration(
            RoleItemDecoration(
                0,
                DisplaySizeUtil.getPxValue(requireActivity(), com.alnedex.android.page.stage.R.dimen.work_item_right4_margin),
                0,
                0
            )
        )
        // The adapter starts with an empty list. getDramaListForSelf fills it after a resume with
        // a logged-in user.
        workAdapter = UserWorkPreAdapter(mutableListOf<DramaInfo>())
        workAdapter.setOnUserWorkOptionListener(object : OnUserResourceOptionListener<DramaInfo> {
            override fun onUserWorkClick(data: DramaInfo?, position: Int) {
                if (data != null) {
                    // When open_type is 1, the drama's open_url opens in the in-app web page, with
                    // the whole drama serialized as "data". Any other type opens the video detail
                    // page, tagged with WATCH_ITEM as from_type.
                    if(data.open_type == 1 ){
                        RouterHolder.ROUTER.goWithParams(this@UserFragment.get(), "/inner/web", JsonMapUtil.jsonMapOf(
                            "url" to data.open_url,
                            "data" to JsonUtil.toJson(data)
                        ))
                    }else{
                        val json = JSONObject()
                        json["data"] = JsonUtil.toJson(data)
                        json["from_type"]  = DetailFromType.WATCH_ITEM.fromType
                        RouterHolder.ROUTER.goWithParams(this@UserFragment.get(), "/video/detail", json.toJSONString())
                    }

                }
            }

            // Returns true at once, before the delete request completes. Only on success is the
            // entry at position removed from DramaDataCache, and a failure shows a centred toast
            // with the server message appended. The adapter shows the first items of the cached
            // list, so an adapter position points at the same drama in the cache.
            override fun onUserWorkDelete(data: DramaInfo?, position: Int) : Boolean{
                APIContext
                    .drama()
                    .deleteDrama(data?.work_id)
                    .onSuccess {
                        DramaDataCache.getUserDramaCache().removeAt(position)
                    }.onFail { code, msg ->
                        ToastActor.tipCenter(ContextHolder.getAppContext(), "${ResourcesUtil.getString(R.string.delete_failed)} $msg")
                    }
                    .execute()
                return true
            }

            override fun onUserWorkPrivacySetting(data: DramaInfo?, position: Int) {

            }

        })
        mRootView.findViewById<RecyclerView>(R.id.create_center_rv).adapter = workAdapter

    }


    private fun initUserMoreView() {
        val manager = LinearLayoutManager(requireActivity())
        manager.orientation = RecyclerView.HORIZONTAL
        mRootView.findViewById<RecyclerView>(R.id.more_service_rv).layoutManager = manager
        mRootView.findViewById<RecyclerView>(R.id.more_service_rv).addItemDecoration(
            RoleItemDecoration(
                0,
                DisplaySizeUtil.getPxValue(requireActivity(), com.alnedex.android.page.stage.R.dimen.role_item_right21_margin),
                0,
                0
            )
        )
        moreServiceAdapter = UserResourceAdapter(USER_MORE_LIST)
        moreServiceAdapter.setOnUserResourceItemClick(object : OnUserResourceItemClick {
            override fun onUserResourceClick(resourceEntity: UserResouceEntity) {
                // Marks the tapped entry as selected by its index in USER_MORE_LIST, where indexOf
                // gives -1 for an entity not in the list. The notifyDataSetChanged after the when
                // then redraws the row.
                moreServiceAdapter.setSelectPosition(USER_MORE_LIST.indexOf(resourceEntity))
                when (resourceEntity) {
                    TAB_ITEM_DRAFT -> {
                        RouterHolder.ROUTER.go(requireActivity(), "/user/draft")
                    }

                    TAB_ITEM_LIBRARY -> {
                        GlobalScope.launch (Dispatchers.IO){

                        }

                    }

                    TAB_ITEM_CONTACT -> {
                        RouterHolder.ROUTER.go(requireActivity(), "/user/contact")
                    }

                    TAB_ITEM_SETTINT -> {
                        RouterHolder.ROUTER.go(requireActivity(), "/user/setting")
                    }

                    TAB_ITEM_LESSON -> {

                        // Opens the shared "watch more" list page with id -1, type 0 and a fixed
                        // title.
                        RouterHolder.ROUTER.goWithParams(requireActivity(), "/watch/more", JsonMapUtil.jsonMapOf(
                            "id" to -1,
                            "type" to 0,
                            "title" to "教程专区"
                        ));
                    }
                    TAB_ITEM_USER_FEEDBACK -> {
                        RouterHolder.ROUTER.go(requireActivity(), "/user/advice")
                    }

                }
                moreServiceAdapter.notifyDataSetChanged()
            }

        })
        mRootView.findViewById<RecyclerView>(R.id.more_service_rv).adapter = moreServiceAdapter
    }

    override fun onResume() {
        // Rereads the user on every resume, so a login or logout made on another page shows up
        // here. Logged-in users then get a message-hint check and a drama fetch.
        mUserInfo = UserService.get().getUserInfo()
        updateVipInfo()
        if(mUserInfo.id > 0){
            getMsgHintFromService()
            getDramaListForSelf()
        }else{
            // Guests get no drama fetch: the preview list is hidden and the empty placeholder is
            // shown.
            requireView().findViewById<RecyclerView>(R.id.create_center_rv).visibility = View.GONE
            showOrGoneNoneUi(true)
        }
        super.onResume()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Any exception from these calls is caught and printed, so a visibility change does not
        // take the fragment down.
        try {
            // Both checks require isViewCreated because the work that follows reads views or
            // depends on the fragment being shown.
            if (isViewCreated() && isFragmentVisible(visibility)) {
                UserService.get().refreshUserInfo()
            }
            if (visibility == View.VISIBLE && isViewCreated()){
                logger.info("onVisibilityChanged VISIBLE")
                // Each time the tab becomes visible with a view, a mine-active report is sent, and
                // logged-in users also get a fresh message-hint check.
                ReportAgent.mineActive(requireContext())
                val isLogin = UserService.get().isLogin()
                if (isLogin){
                    getMsgHintFromService()
                }
            }else{
                logger.info("onVisibilityChanged GONE")
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun getMsgHintFromService() {
        val max_user_sys_id = AppPersistRepository.get().get("max_user_sys_id")
        val max_sys_id = AppPersistRepository.get().get("max_sys_id")
        // Persisted ids are stored as strings. An empty value becomes 0 and any other value is
        // parsed with toLong, so stored values of "" and "42" lead to msgNew(0, 42).
        val maxUserSysId: Long = if(TextUtils.isEmpty(max_user_sys_id)) 0 else max_user_sys_id.toLong()
        val maxSysId: Long = if(TextUtils.isEmpty(max_sys_id)) 0 else max_sys_id.toLong()

        APIContext.msgApi().msgNew(maxUserSysId, maxSysId).onSuccess {
            // The "resp" boolean decides the dot. True shows it and posts MSG_HINT "show"; false
            // hides it and posts "hint", keeping other MSG_HINT listeners in step. A failed
            // request leaves the dot as it was.
            val respValue = it.getBoolean("resp")
            if (respValue){
                val messageHint = mRootView.findViewById<ImageView>(R.id.message_tag_iv)
                messageHint.visibility = View.VISIBLE
                EventService.postWith(EventContract.MSG_HINT, "show")
            }else{
                val messageHint = mRootView.findViewById<ImageView>(R.id.message_tag_iv)
                messageHint.visibility = View.GONE
                EventService.postWith(EventContract.MSG_HINT, "hint")
            }
        }.onFail { code, message ->

        }.execute()
    }

    internal fun loginOutUi() {
        // Called from the USER_INFO_CHANGE listener when the id turns negative. It clears the
        // latest draft play script, hides the message dot and posts "hint" so other listeners hide
        // theirs too.
        ServiceContext.draftPlayScript().deleteLatestPlayScript()
        val messageHint = mRootView.findViewById<ImageView>(R.id.message_tag_iv)
        messageHint.visibility = View.GONE
        EventService.postWith(EventContract.MSG_HINT, "hint")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled here because the listener was registered against this view's lifetime in
        // onViewCreated.
        mUserInfoEventListener.cancel()
        logger.info("onDestroyView")
    }

    internal fun drawUserInfo() {
        // Rereads the user itself, so callers need not refresh mUserInfo first. A logged-in user
        // with a null or empty head_icon gets the random default drawable; otherwise head_icon is
        // loaded as an image URL.
        mUserInfo = UserService.get().getUserInfo()
        if (mUserInfo.id > 0) {
            val uuid = mUserInfo.head_icon

            if (uuid == null || uuid.isEmpty()) {
                ImageLoader.loadImage(
                    imageView = mRootView.findViewById<CircleImageView>(R.id.user_icon_iv),
                    imageResId = DEFAULT_USRE_INFO_HEAD_ICON_RES_ID
                )
            } else {
                ImageLoader.loadImage(
                    imageView = mRootView.findViewById<CircleImageView>(R.id.user_icon_iv),
                    imageUrl = uuid
                )
            }

            mRootView.findViewById<TextView>(R.id.user_name_tv).text = mUserInfo.name
            mRootView.findViewById<TextView>(R.id.user_id_tv).text = mUserInfo.id.toString()
            mRootView.findViewById<TextView>(R.id.edit_user_info_btn).text = ResourcesUtil.getString(R.string.user_modify_info)

        } else {


            // For an id of 0 or below, this shows the default avatar, the not-logged-in name, the
            // id "0" and a to-login label on the edit button.
            ImageLoader.loadImage(
                imageView = mRootView.findViewById<CircleImageView>(R.id.user_icon_iv),
                imageResId = DEFAULT_USRE_INFO_HEAD_ICON_RES_ID
            )

            mRootView.findViewById<TextView>(R.id.user_name_tv).text = ResourcesUtil.getString(R.string.user_no_logined)
            mRootView.findViewById<TextView>(R.id.user_id_tv).text = "0"
            mRootView.findViewById<TextView>(R.id.edit_user_info_btn).text = ResourcesUtil.getString(R.string.user_to_login)

        }


    }


    /**
     * Uses requireActivity, so it throws if the fragment is no longer attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    fun refresh() {
        // Redraws the service shortcut row. moreServiceAdapter is lateinit, so this must not run
        // before onViewCreated.
        moreServiceAdapter.notifyDataSetChanged()
    }

    private fun getDramaListForSelf() {
        APIContext.drama()
            .getDramaList()
            .onSuccess {
                // The response is handled on the main thread because it updates the preview list
                // and the placeholder.
                GlobalScope.launch(Dispatchers.Main) {
                    // A view already destroyed is left alone; the cache below is still updated.
                    if (view != null && it != null && !it.isEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.create_center_rv).visibility = View.VISIBLE
                        showOrGoneNoneUi(false)
                        // Only the first three dramas are previewed. A list of five gives
                        // subList(0, 3), which is items 0 to 2, while all five still go to the
                        // cache. A null or empty result hides the list and shows the placeholder.
                        if (it.size > 3) {
                            workAdapter.setDramaList(it.subList(0, 3))
                        } else{
                            workAdapter.setDramaList(it)
                        }
                        workAdapter.notifyDataSetChanged()
                    } else if (view != null) {
                        requireView().findViewById<RecyclerView>(R.id.create_center_rv).visibility = View.GONE
                        showOrGoneNoneUi(true)
                    }

                    // The previous cached list is emptied before the new response list replaces
                    // it.
                    if (DramaDataCache.getUserDramaCache() != null) {
                        DramaDataCache.getUserDramaCache().clear()
                    }
                    DramaDataCache.setUserDramaCache(it)

                    onDataLoadDone()
                }

            }
            .onFail { code, msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    logger.info("code {} msg {}", code, msg)
                    // On failure, the placeholder is shown only if the adapter still holds no
                    // items. A preview from an earlier successful load therefore stays on screen.
                    onDataLoadDone()
                    if (view == null) return@launch
                    if (workAdapter.itemCount == 0) {
                        showOrGoneNoneUi(true)
                    }
                }
            }
            .execute()
    }

    internal fun onDataLoadDone() {
        // 数据拉取完成后显示的UI
    }

    internal fun showOrGoneNoneUi(isShow: Boolean) {
        // Hiding uses INVISIBLE rather than GONE, so the placeholder keeps its space in the
        // layout. requireView makes this valid only while the view exists, which is why the
        // network callbacks check view first.
        if (isShow) {
            requireView().findViewById<ImageView>(R.id.user_work_null_iv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.user_work_null_tv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.user_work_null_iv).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.user_work_null_tv).visibility = View.INVISIBLE
        }
    }

}
