/*
 * Shows a horizontal row of voice categories loaded from the server and a two-column grid of the
 * voices in the selected category, and records the user's voice choice. onViewCreated requests the
 * category list, builds wrappers and posts a refresh through TagManager, which then requests the
 * voices for the preselected category and fills the shared SelectorData behind ChooseAdapter.
 * Tapping a voice previews it and stores its type in static companion fields chosen by catId, plus
 * the category index, so these values outlive this instance and preselect the category next time.
 * The posted callbacks check isDestroy, which onViewCreated clears and onDestroyView sets.
 */
package com.brinotia.threedimen.fragment.voice

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioTextType
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.callevex.android.inner.AlertToast
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.CarouselScroller as PositionSmoothScroller
import com.callevex.android.inner.TagManager
import com.callevex.android.inner.ChooseAdapter
import com.callevex.android.inner.AudioClickListener
import com.callevex.android.inner.SelectorData
import com.callevex.android.inner.setClickAction

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AIToVoiceTypeFragment : BaseFragment(), ActivityProvider, AudioClickListener {

    /**
     * Read from the "cat_id" argument in onViewCreated and 0 when absent; onClick uses it to pick
     * which companion field receives the chosen voice type.
     */
    private var catId = 0
    private lateinit var recyclerView: RecyclerView
    private lateinit var secondCatRv: RecyclerView
    private lateinit var submitRv: View
    private lateinit var closeIv: View
    private lateinit var propAnimSubmitIv: View
    private lateinit var secondCatCv: View
    /**
     * Category wrappers in server order; backs albumAdapter and is cleared and rebuilt on every
     * category load.
     */
    var mSecondCateList = mutableListOf<SecondCatElementWrapper>()
    /**
     * Index of the highlighted category; set when a selected wrapper is bound or a category is
     * tapped, and copied to SOUND_TAB_FLAG when a voice is clicked.
     */
    private var secondCategorySelect = 0

    private lateinit var chooseAdapter: ChooseAdapter
    var isDestroy = false
    private lateinit var albumAdapter: RecyclerView.Adapter<RoleSecondCateHolder>

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AIToVoiceTypeFragment::class.java)
        // Static, so every instance shares these and they survive the fragment being recreated;
        // each holds the type of the last voice picked for one role.
        @JvmField var SOUND_FLAG_MALE: String? = null
        @JvmField var SOUND_FLAG_FEMALE: String? = null
        @JvmField var SOUND_FLAG_NARRATOR: String? = null
        // Starts at 0, so the first category is preselected until a voice click stores another
        // index.
        private var SOUND_TAB_FLAG = 0

        fun getSOUND_FLAG_FEMALE(): String? {
            return SOUND_FLAG_FEMALE
        }

        fun getSOUND_FLAG_MALE(): String? {
            return SOUND_FLAG_MALE
        }

        fun getSOUND_FLAG_NARRATOR(): String? {
            return SOUND_FLAG_NARRATOR
        }

        fun getSOUND_TAB_FLAG(): Int {
            return SOUND_TAB_FLAG
        }

        fun newInstance(catId: Int): AIToVoiceTypeFragment {
            val args = Bundle()
            args.putInt("cat_id", catId)
            val fragment = AIToVoiceTypeFragment()
            fragment.setArguments(args)
            return fragment
        }

        fun setSOUND_FLAG_FEMALE(s: String?) {
            SOUND_FLAG_FEMALE = s
        }

        fun setSOUND_FLAG_MALE(name: String?) {
            SOUND_FLAG_MALE = name
        }

        fun setSOUND_FLAG_NARRATOR(name: String?) {
            SOUND_FLAG_NARRATOR = name
        }

        fun setSOUND_TAB_FLAG(name: Int) {
            SOUND_TAB_FLAG = name
        }
    }

    override fun get(): Activity {
        val requireActivity = requireActivity()
        return requireActivity
    }

    private fun checkAlive(): Boolean {
        return !this.isDestroy
    }

    /**
     * Requests the voices for the given tag; success and failure are both handed to methods that
     * post their UI work. Only an IndexOutOfBoundsException thrown while building or starting the
     * request is caught here.
     */
    internal fun clickSecondCategoryOperation(name: String) {
        try {
            APIContext.chatCreate().ttsTagEffect(name)
                .onSuccess { onClickSecondCategorySuccess(it) }
                .onFail { _, message -> onClickSecondCategoryFailed(message) }
                .execute()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun onClickSecondCategorySuccess(it: List<AudioTextType>) {
        TagManager.post { applyClickSecondCategoryList(it) }
    }

    private fun applyClickSecondCategoryList(list: List<AudioTextType>) {
        if (this.checkAlive()) {
            // The list is about to be replaced, so no old position stays selected.
            selectorData.selected = -1
            // free voices first, VIP voices after them
            val sVip = list.filter { it.vip == 0 }
            // filter keeps order inside each group, e.g. vip flags [1,0,2,0] give items in the
            // order 2nd, 4th, 1st, 3rd.
            val vipList = sVip.toMutableList()
            val sVip2 = list.filter { it.vip != 0 }
            vipList.addAll(sVip2)
            // Items are replaced in place, so chooseAdapter keeps the same SelectorData object and
            // only needs a refresh.
            selectorData.items.clear()
            selectorData.items.addAll(vipList)
            chooseAdapter.notifyDataSetChanged()
        }
    }


    private fun onClickSecondCategoryFailed(message: String) {
        TagManager.post { showNetworkErrorToast() }
    }

    private fun showNetworkErrorToast() {
        if (this.checkAlive()) {
            AlertToast.show(AppContext.get(), "请检查网络情况，稍后重试!")
        }
    }

    private var selectorData: SelectorData = SelectorData()

    override var mLayoutId: Int = R.layout.fragment_diy_role_own_type

    /**
     * Tab fragment closed by the close button; addContext must be called before that button is
     * tapped.
     */
    private var weak: WeakReference<Fragment>? = null
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log("onDestroyView id:", catId, logger)
        // Posted callbacks that arrive after this point see the flag and do nothing.
        isDestroy = true
        VoicePreviewPlayer.release()
    }

    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
        }

        recyclerView = mRootView.findViewById(R.id.recycler_view)
        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        submitRv = mRootView.findViewById(R.id.submit_rv)
        closeIv = mRootView.findViewById(R.id.close_iv)
        propAnimSubmitIv = mRootView.findViewById(R.id.prop_anim_submit_iv)
        secondCatCv = mRootView.findViewById(R.id.second_cat_cv)

        // Items take the full cell width and their own height by default.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun generateDefaultLayoutParams() = GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        recyclerView.layoutManager = layoutManager

        val requireActivity = requireActivity()
        chooseAdapter = ChooseAdapter(requireActivity, this)
        // Seeds the selection from ChooseAdapter's shared position before any data arrives;
        // applyClickSecondCategoryList resets it to -1 once a category's voices load.
        selectorData.selected = ChooseAdapter.selectedPosition
        chooseAdapter.selectorData = selectorData
        chooseAdapter.notifyDataSetChanged()
        recyclerView.adapter = chooseAdapter
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        // Horizontal category row whose smooth scroll uses PositionSmoothScroller instead of the
        // default scroller, targeting only the given position.
        val catLayoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                val smoothScroller = PositionSmoothScroller(this@AIToVoiceTypeFragment.context, 1)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val secondCat = mSecondCateList[position]
                // Recording the bound selected item lets the first tap clear the preselected
                // category's highlight.
                if (secondCat.isSelect) {
                    secondCategorySelect = position
                }
                holder.drawData(secondCat)
                val itemView = holder.itemView
                itemView.setClickAction {
                    // E.g. with 0 selected and item 3 tapped: item 0 is unset and redrawn, item 3
                    // is set, its voices are requested and the row scrolls to it.
                    if (secondCategorySelect > -1) {
                        mSecondCateList[secondCategorySelect].isSelect = false
                        notifyItemChanged(secondCategorySelect)
                    }
                    secondCategorySelect = position
                    secondCat.isSelect = true
                    clickSecondCategoryOperation(secondCat.name)
                    notifyItemChanged(secondCategorySelect)

                    // A fresh State is passed because the override only uses the position.
                    catLayoutManager.smoothScrollToPosition(
                        secondCatRv,
                        RecyclerView.State(),
                        position
                    )
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleSecondCateHolder {
                val companion = RoleSecondCateHolder.Companion
                val context = parent.getContext()
                val fragmentContext = getContext()
                // The fragment's context must implement ActivityProvider for this cast
                // to succeed.
                @Suppress("UNCHECKED_CAST")
                return companion.create(context, fragmentContext as ActivityProvider)
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }
        }
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = catLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))
        // The category request runs while the submit button is hidden and the close button shown.
        loadSecondCategoryData()
        submitRv.visibility = View.GONE
        closeIv.visibility = View.VISIBLE
        closeIv.setOnClickListener { dismissTabFragment(it) }

    }

    private fun loadSecondCategoryData() {
        APIContext.chatCreate().ttsTagList()
            .onSuccess { onSecondCategoriesLoaded(it) }
            .onFail { _, message -> onLoadSecondCategoryFailed(message) }
            .execute()
    }

    /**
     * Only the wrapper whose index equals SOUND_TAB_FLAG starts selected, e.g. flag 2 with four
     * names marks just the third; the name is passed twice and the index last.
     */
    private fun onSecondCategoriesLoaded(list: List<String>) {
        mSecondCateList.clear()
        list.forEachIndexed { i, s ->
            mSecondCateList.add(SecondCatElementWrapper(getSOUND_TAB_FLAG() == i, s, s, i))
        }
        // The list is filled before the post, and the adapter refresh runs inside it.
        TagManager.post { showSecondCategories() }
    }

    private fun showSecondCategories() {
        secondCatCv.visibility = View.VISIBLE
        albumAdapter.notifyDataSetChanged()
        // getOrNull skips the voice request when the stored index exceeds the list, e.g. flag 5
        // with three categories.
        mSecondCateList.getOrNull(getSOUND_TAB_FLAG())?.let { clickSecondCategoryOperation(it.name) }
    }

    private fun onLoadSecondCategoryFailed(message: String) {
        TagManager.post { showNetworkErrorToast() }
    }

    /**
     * Plays the voice, stores the current category index and, for catId 0, 1 or 2, the voice type
     * as narrator, male or female; any other catId stores no type.
     */
    override fun onClick(dramaInfo: AudioTextType, position: Int, voice: SelectorData) {
        playVoice(dramaInfo)
        setSOUND_TAB_FLAG(secondCategorySelect)
        when (catId) {
            0 -> {
                setSOUND_FLAG_NARRATOR(dramaInfo.type)
            }
            1 -> {
                setSOUND_FLAG_MALE(dramaInfo.type)
            }
            2 -> {
                setSOUND_FLAG_FEMALE(dramaInfo.type)
            }
        }
        dramaInfo.vip
        // An event is reported only when the host is one of the two show activities; any other
        // host reports nothing.
        var eventId: String? = null
        val activity = activity
        if (activity is TwoDimenShowActivity) {
            eventId = "Create_2D_008"
        } else if (activity is ThreeDimenShowActivity) {
            eventId = "Create_3D_008"
        }
        eventId?.let { EventReporter.report(requireActivity(), it) }
    }

    private fun dismissTabFragment(v: View) {
        (weak?.get() as AIToVoiceTabFragment).dismiss()
    }

    /**
     * Previews the voice's url through the shared player that onDestroyView releases.
     */
    private fun playVoice(dramaInfo: AudioTextType) {
        VoicePreviewPlayer.play(-1f, dramaInfo.url)
    }
}
