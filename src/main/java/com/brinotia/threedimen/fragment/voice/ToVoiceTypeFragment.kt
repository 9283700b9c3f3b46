/*
 * Lets the user pick a voice. A horizontal row of second-level category tabs drives a two-column
 * voice grid, and tapping a voice previews it and stages its type in the shared tempVoiceType.
 * When the view is created, the tab list is fetched, but only when catId is 0. The tab at
 * SOUND_TAB_FLAG is then marked selected and its voices are fetched. updateChooseList orders them
 * free first and highlights the one matching SOUND_FLAG. Confirming commits the staged type, tells
 * the 2D or 3D host whether it changed, and dismisses the dialog passed to addContext. Voice state
 * lives in companion fields, so it outlives each fragment instance.
 */
package com.brinotia.threedimen.fragment.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioTextType
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AudioClickListener
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.ChooseAdapter
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.SelectorData
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastUtils
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat as VipSource
import com.callevex.android.inner.setOnClickAction
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class ToVoiceTypeFragment : BaseLayoutFragment(), ActivityProvider, AudioClickListener {

    /**
     * The dialog hosting this page. Both the close and confirm paths cast it to ToVoiceTabFragment
     * and dismiss it, so addContext has to be called before either can run.
     */
    private var weak: WeakReference<DialogFragment>? = null
    /**
     * Read from the "cat_id" argument. Only 0 makes loadSecondCategoryData fetch tabs; any other
     * value leaves the tab row and voice grid empty.
     */
    private var catId: Int = 0
    private lateinit var closeIv: View
    private lateinit var submitRv: View
    private lateinit var propAnimSubmitIv: View

    private lateinit var recyclerView: RecyclerView
    private lateinit var secondCatRv: RecyclerView
    private lateinit var secondCatCv: View
    private lateinit var albumAdapter: RecyclerView.Adapter<*>
    private lateinit var chooseAdapter: ChooseAdapter
    /**
     * Index of the highlighted tab in mSecondCateList. It is set while binding from isSelect and
     * on tab clicks, and copied into SOUND_TAB_FLAG when a voice is clicked.
     */
    var secondCategorySelect = 0

    /**
     * Set in onDestroyView and read through checkAlive, so network callbacks that finish after the
     * view is gone skip their UI work.
     */
    var isDestroy = false;
    override var mLayoutId = R.layout.fragment_diy_role_own_type
    var mSecondCateList: MutableList<SecondCatElementWrapper> = java.util.ArrayList()
    /**
     * Shared with chooseAdapter: items holds the voice list and selected holds the highlighted
     * index, with -1 for none.
     */
    private var selectorData = SelectorData()


    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ToVoiceTypeFragment::class.java)

         fun newInstance(catId: Int) = ToVoiceTypeFragment().apply {
            arguments = Bundle().apply { putInt("cat_id", catId) }
        }
        // Type of the last confirmed voice. It picks the highlighted voice in updateChooseList and
        // lets changeSound tell whether a confirmation changed anything.
        var SOUND_FLAG = "madoufp_yubo#2"
        // Voice clicked but not yet confirmed; changeSound copies it into voiceType and
        // SOUND_FLAG.
        var tempVoiceType = "madoufp_yubo#2"
        var voiceType = "madoufp_yubo#2"
        // Tab index saved on each voice click; the next tab load preselects this index and loads
        // its voices.
        var SOUND_TAB_FLAG = 0
    }
     var voiceName = ""

    fun addContext(weak: WeakReference<DialogFragment>) {
        this.weak = weak
    }

    /**
     * Hands the host activity to collaborators that take an ActivityProvider, such as
     * chooseAdapter, which receives this fragment.
     */
    override fun get(): Activity {
        return requireActivity()
    }



    /**
     * Called by chooseAdapter when a voice is tapped. It starts a preview, stages the type and
     * name, and remembers the current tab. Nothing is committed until the confirm button runs
     * changeSound.
     */
    override fun onClick(dramaInfo: AudioTextType, position: Int, voice: SelectorData) {
        playVoice(dramaInfo)
        tempVoiceType = dramaInfo.type
        voiceName = dramaInfo.name
        SOUND_TAB_FLAG = secondCategorySelect
        val vipType = dramaInfo.vip

        // The reported key depends on the host: 2D and 3D activities report different keys, and
        // any other host reports nothing.
        val key = when(this.activity) {
            is TwoDimenShowActivity -> {
                "Create_2D_008"
            }
            is ThreeDimenShowActivity -> {
                "Create_3D_008"
            }
            else -> {
                null
            }
        }
        key?.let { EventReporter.report(requireActivity(), it) }
    }


    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")

        arguments?.let {
            catId = it.getInt("cat_id", 0)
            // newInstance stores no "initVoiceType", so an instance built that way starts with the
            // confirmed voice pending until one is clicked.
            tempVoiceType = it.getString("initVoiceType", SOUND_FLAG)
        }

        recyclerView = mRootView.findViewById(R.id.recycler_view)
        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        submitRv = mRootView.findViewById(R.id.submit_rv)
        closeIv = mRootView.findViewById(R.id.close_iv)
        propAnimSubmitIv = mRootView.findViewById(R.id.prop_anim_submit_iv)
        secondCatCv = mRootView.findViewById(R.id.second_cat_cv)

        // 设置GridLayoutManager，2列表示每行显示两个元素
        recyclerView.layoutManager = object : GridLayoutManager(context, 2) {
            // Every item gets match-parent width within its span and wraps its content height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                // Force full width for items
                return RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
        }
        // 初始化适配器并设置给RecyclerView
        chooseAdapter = ChooseAdapter(requireActivity(), this)
        // The highlight starts from ChooseAdapter.selectedPosition until updateChooseList replaces
        // it once voices arrive.
        selectorData.selected = ChooseAdapter.selectedPosition
        chooseAdapter.selectorData = selectorData
        chooseAdapter.notifyDataSetChanged()
        recyclerView.adapter = chooseAdapter
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))


        // 声音类别tab
        val catLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // Tab clicks scroll through this override, which drives a CarouselScroller aimed at
            // the clicked position instead of the default smooth scroller.
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val scroller = CarouselScroller(context, 1)
                scroller.targetPosition = position
                startSmoothScroll(scroller)
            }
        }
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            override fun onBindViewHolder(
                holder: RoleSecondCateHolder,
                @SuppressLint("RecyclerView") position: Int
            ) {
                val decorationItemInfo = mSecondCateList[position]
                // Binding restores the highlight. The item flagged isSelect becomes
                // secondCategorySelect, so a later click knows which tab to clear.
                if (decorationItemInfo.isSelect){
                    secondCategorySelect = position
                }

                holder.drawData(decorationItemInfo)
                // With tab 0 selected, clicking tab 2 clears tab 0's flag and rebinds it, flags
                // tab 2, fetches voices for its name, rebinds it and scrolls to it.
                holder.itemView.setOnClickAction {
                    if (secondCategorySelect > -1) {
                        mSecondCateList[secondCategorySelect].isSelect = false
                        albumAdapter.notifyItemChanged(secondCategorySelect)
                    }
                    secondCategorySelect = position
                    decorationItemInfo.isSelect = true
                    clickSecondCategoryOperation(decorationItemInfo.name)
                    albumAdapter.notifyItemChanged(secondCategorySelect)
                    catLayoutManager.smoothScrollToPosition(
                        secondCatRv,
                        RecyclerView.State(),
                        position
                    )
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RoleSecondCateHolder {
                // The holder receives this fragment's context cast to ActivityProvider, so the
                // host activity has to implement that interface.
                return RoleSecondCateHolder.create(
                    parent.getContext(),
                    getContext() as ActivityProvider
                )
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }
        }

        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = catLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))

        loadSecondCategoryData()


        // Submit row hidden, close button shown; confirming goes through propAnimSubmitIv instead.
        submitRv.visibility = View.GONE
        closeIv.visibility = View.VISIBLE

        closeIv.setOnClickListener {
            val dialogFragment = weak?.get() as ToVoiceTabFragment
            dialogFragment.dismiss()
        }
        propAnimSubmitIv.setOnClickListener {
            // A voice marked by ChooseAdapter.selectedVip commits only for logged-in VIP users.
            // Logged-in non-members are sent to the VIP detail page with a source matching the 2D
            // or 3D host, and logged-out users go to the login route. A free voice commits
            // directly.
            if (ChooseAdapter.selectedVip != 0) {
                if (UserService.getInstance().isLoggedIn()) {
                    if (UserService.getInstance().isVip()) {
                        changeSound()
                    } else {
                        val activity = activity
                        if (activity is TwoDimenShowActivity) {
                            VipDetailRouteUtil.routeToVipDetail(
                                requireActivity(),
                                VipSource.VIP_TO_VOICE_2D,
                                "VIP_TO_VOICE_2D"
                            )
                        } else if (activity is ThreeDimenShowActivity) {
                            VipDetailRouteUtil.routeToVipDetail(
                                requireActivity(),
                                VipSource.VIP_TO_VOICE_3D,
                                "VIP_TO_VOICE_3D"
                            )
                        }
                    }
                } else {
                    RouterCompanion.instance.navigate(requireActivity(), "/user/login")
                }
            } else {
                changeSound()
            }
        }


    }

    /**
     * The comparison has to come before SOUND_FLAG is overwritten. With SOUND_FLAG "a" and
     * tempVoiceType "b", changed is true and SOUND_FLAG becomes "b". Confirming "b" again gives
     * false.
     */
    private fun changeSound() {
        voiceType = tempVoiceType
        val changed = SOUND_FLAG != voiceType
        SOUND_FLAG = voiceType
        val activity = requireActivity()
        // Only 2D and 3D hosts are told the result; the dialog is dismissed either way.
        when (activity) {
            is ThreeDimenShowActivity -> {
                activity.afterConfirmingTheSound(changed)
            }
            is TwoDimenShowActivity -> {
                activity.afterConfirmingTheSound(changed)
            }
        }
        val dialogFragment = weak?.get() as ToVoiceTabFragment
        dialogFragment.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$catId")
        isDestroy = true
        // Also stops any preview started by playVoice.
        VoicePreviewPlayer.release()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * 加载所选二级分类下的声音列表
     */
    fun clickSecondCategoryOperation(secondCategory: String) {
        // Fetches voices tagged with the tab name. Success hands them to updateChooseList on the
        // UI thread, which checks checkAlive itself. Failure shows a toast only while the view is
        // alive.
        try {
            APIContext.chatCreate().ttsTagEffect(secondCategory)
                .onSuccess { data ->
                    AppScheduling.runOnUiThread {
                        updateChooseList(data)
                    }
                }
                .onFail { _, _ ->
                    AppScheduling.runOnUiThread {
                        if (checkAlive()) {
                            ToastUtils.showToast(
                                AppContextHolder.getAppContext(),
                                "\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\uff0c\u7a0d\u540e\u91cd\u8bd5!"
                            )
                        }
                    }
                }
                .execute()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun loadSecondCategoryData() {
        if (catId == 0) {
            // The list is rebuilt inside the success callback before switching threads. Each entry
            // is marked selected only if its index equals SOUND_TAB_FLAG.
            APIContext.chatCreate().ttsTagList()
                .onSuccess { data ->
                    mSecondCateList.clear()
                    data.forEachIndexed { index, elementWrapper ->
                        mSecondCateList.add(
                            SecondCatElementWrapper(
                                SOUND_TAB_FLAG == index,
                                elementWrapper,
                                elementWrapper,
                                index
                            )
                        )
                    }
                    AppScheduling.runOnUiThread {
                        secondCatCv.visibility = View.VISIBLE
                        albumAdapter.notifyDataSetChanged()
                        // Loads voices for the remembered tab. getOrNull makes an out-of-range
                        // flag, such as 5 with 3 tabs, load nothing.
                        mSecondCateList.getOrNull(SOUND_TAB_FLAG)?.let { clickSecondCategoryOperation(it.name) }
                    }
                }
                .onFail { _, _ ->
                    AppScheduling.runOnUiThread {
                        if (checkAlive()) {
                            ToastUtils.showToast(
                                AppContextHolder.getAppContext(),
                                "\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\uff0c\u7a0d\u540e\u91cd\u8bd5!"
                            )
                        }
                    }
                }
                .execute()
        }
    }

    /**
     * Free voices come first, then non-free, each group keeping server order. For [A free, B vip,
     * C free] with SOUND_FLAG equal to B's type, the grid shows A, C, B with selected 2. With no
     * match, selected stays -1; with duplicate types, the last index wins.
     */
    private fun updateChooseList(list: List<AudioTextType>) {
        if (!checkAlive()) return
        selectorData.selected = -1
        val freeList = list.filter { it.vip == 0 }
        val vipList = list.filter { it.vip != 0 }.toMutableList()
        val resultList = ArrayList(freeList)
        resultList.addAll(vipList)
        resultList.forEachIndexed { index, audioTextType ->
            if (audioTextType.type == SOUND_FLAG) {
                selectorData.selected = index
            }
        }
        selectorData.items.clear()
        selectorData.items.addAll(resultList)
        chooseAdapter.notifyDataSetChanged()

    }

    /**
     * 试听语音
     */
    private fun playVoice(dramaInfo: AudioTextType) {
        // Preview goes through the shared VoicePreviewPlayer, which onDestroyView releases.
        VoicePreviewPlayer.play(-1f, dramaInfo.url)

    }

}
