/*
 * Shows one category of special effects in a four-column grid and hands the user's last pick to
 * the host activity when the view is torn down. newInstance stores the category number under
 * "cat_id"; onViewCreated reads it back, loadData fills the shared Selector's list for that
 * category, and SpecialEffectAdapter renders that list and reports clicks into recordData. A click
 * only remembers the item: onDestroyView is where the remembered item is passed to the activity
 * through IMaterialChange, then cleared. The close button needs addContext to have been called
 * first with the parent tab fragment.
 */
package com.brinotia.threedimen.fragment.special_effect

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect
import com.brinotia.threedimen.R
import com.brinotia.threedimen.adapter.ClickSpecialEffectListener
import com.brinotia.threedimen.adapter.SpecialEffectAdapter
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.buildBundle
import com.callevex.android.inner.clickThrottle
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SpecialEffectTypeFragment : BaseFragment(), ActivityProvider {


    /**
     * Holder handed to SpecialEffectAdapter, so the adapter reads the same list that loadData
     * assigns.
     */
    class Selector {
        var transitionList: MutableList<SpecialEffectItemData> = mutableListOf()
        /**
         * Starts at -1, which cannot index transitionList, so no item begins as selected.
         */
        var select: Int = -1
    }

    private lateinit var propAnimSubmitIv: View
    private lateinit var chooseAdapter: SpecialEffectAdapter

    /**
     * Only the most recent click is kept; each new click overwrites it, and it stays null until
     * the user taps an item.
     */
    private var recordData: SpecialEffectItemData? = null
    private var selectorData = Selector()
    private lateinit var submitRv: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Category chosen from the "cat_id" argument; 0 when the argument or key is absent.
     */
    private var catId = 0

    /**
     * Set once in onDestroyView and never reset, so checkAlive reports false from then on.
     */
    var isDestroy = false
    /**
     * Parent fragment supplied by addContext; the close handler casts its referent to
     * SpecialEffectTabFragment.
     */
    private var weak: WeakReference<Fragment>? = null


    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so callers
     * must only use this while attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * The inflated root (mRootView) must contain recycler_view, submit_rv and prop_anim_submit_iv,
     * which onViewCreated looks up by id.
     */
    override var mLayoutId = R.layout.fragment_diy_role_own_type

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * Replaces the list object in selectorData rather than mutating it, so it must run before the
     * adapter is built around selectorData.
     */
    private fun loadData() {

        // A catId other than 0, 1 or 2 matches no branch, leaving the list empty and the grid
        // blank.
        when (catId) {
            0 -> {
                // Only this category passes a fourth argument with an animation URL; several
                // entries reuse the same icon resource.
                selectorData.transitionList = mutableListOf(
                    SpecialEffectItemData(
                        Effect.EffectType.FIRE, "火焰", R.drawable.ic_special_effect_fire,
                        "https://imgs.media-cdn.example/data/cms/2023-09-19/478eac84bcf9427484315d4e97a3712d.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.FLIGHT, "闪电", R.drawable.ic_special_effect_flash_on,
                        "https://imgs.media-cdn.example/data/cms/2023-09-19/e0144aeb66084c629e17f1ab45e797a7.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.RAIN,
                        "下雨",
                        R.drawable.ic_special_effect_flash_on,
                        "https://imgs.media-cdn.example/data/cms/2023-09-19/82e1b25c3852463babccbc3883ff6896.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.SNOW,
                        "下雪",
                        R.drawable.ic_special_effect_flash_on,
                        "https://imgs.media-cdn.example/data/cms/2023-09-19/82e1b25c3852463babccbc3883ff6896.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.FLASH,
                        "修仙法球",
                        R.drawable.ic_special_effect_flash_on, // b45448a14f87441a9fb9f6cdc8070172.gif
                        "https://imgs.media-cdn.example/data/cms/2023-09-19/b45448a14f87441a9fb9f6cdc8070172.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.FLOWERS_UP,
                        "满天星",
                        R.drawable.ic_special_effect_star,
                        "http://imgs.media-cdn.example/data/cms/2023-09-19/afa5b4eb37d84d16abb76536f15cbc4f.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.Universe_Within,
                        "修仙符咒",
                        R.drawable.ic_special_effect_star,
                        "https://imgs.media-cdn.example/data/cms/2023-10-12/acdea882490f45449c2b0cc471a9b361.gif"
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.FLOWERS_FALL,
                        "小碎花",
                        R.mipmap.ic_special_effect_floral1,
                        "https://imgs.media-cdn.example/data/cms/2023-10-12/189866a7b2244f35970c84a58fca3a40.gif"
                    )
                )
            }

            1 -> {
                // Labels come from string resources, so this needs an attached activity; these
                // entries carry no URL.
                selectorData.transitionList = mutableListOf(
                    SpecialEffectItemData(
                        Effect.EffectType.LEFT_MOVE_IN,
                        requireActivity().resources.getString(R.string.left_move_in),
                        R.mipmap.ic_left_move_in
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.RIGHT_MOVE_IN,
                        requireActivity().resources.getString(R.string.right_move_in),
                        R.mipmap.ic_right_move_in
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.TOP_MOVE_IN,
                        requireActivity().resources.getString(R.string.top_move_in),
                        R.mipmap.ic_top_move_in
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.BOTTOM_MOVE_IN,
                        requireActivity().resources.getString(R.string.bottom_move_in),
                        R.mipmap.ic_bottom_move_in
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.LEFT_MOVE_OUT,
                        requireActivity().resources.getString(R.string.left_move_out),
                        R.mipmap.ic_left_move_out
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.RIGHT_MOVE_OUT,
                        requireActivity().resources.getString(R.string.right_move_out),
                        R.mipmap.ic_right_move_out
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.TOP_MOVE_OUT,
                        requireActivity().resources.getString(R.string.top_move_out),
                        R.mipmap.ic_top_move_out
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.BOTTOM_MOVE_OUT,
                        requireActivity().resources.getString(R.string.bottom_move_out),
                        R.mipmap.ic_bottom_move_out
                    )
                )
            }

            // Opening and closing effects on both axes.
            2 -> {
                // Four entries, which fill exactly one row of the four-column grid; categories 0
                // and 1 have eight entries each, giving two rows.
                selectorData.transitionList = mutableListOf(
                    SpecialEffectItemData(
                        Effect.EffectType.UP_DOWN_IN,
                        requireActivity().resources.getString(R.string.up_and_down_opening),
                        R.mipmap.ic_up_and_down_opening
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.LEFT_RIGHT_IN,
                        requireActivity().resources.getString(R.string.left_and_right_opening),
                        R.mipmap.ic_left_and_right_opening
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.UP_DOWN_OUT,
                        requireActivity().resources.getString(R.string.up_and_down_closing),
                        R.mipmap.ic_up_and_down_closing
                    ),
                    SpecialEffectItemData(
                        Effect.EffectType.LEFT_RIGHT_OUT,
                        requireActivity().resources.getString(R.string.left_and_right_closing),
                        R.mipmap.ic_left_and_right_closing
                    ),
                )
            }

        }
    }

    /**
     * Must be called before the close button is tapped, since that handler dereferences this
     * reference.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:${catId} recordData:${recordData}")
        // Flag is raised before the selection is committed.
        isDestroy = true
        // The host activity must implement IMaterialChange or this cast throws. For example,
        // tapping one item and then another, then closing, commits only the second item, and only
        // once.
        recordData?.let {
            (activity as IMaterialChange).addEffect(it.effectType, it.name)
        }
        // Clearing means a later onDestroyView on the same instance adds nothing unless a new
        // click occurs.
        recordData = null
    }

    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        arguments?.let {
            // Key must match the one newInstance writes; a mismatch silently falls back to
            // category 0.
            catId = it.getInt("cat_id", 0)
        }
        // Runs after catId is set and before the adapter is created, because the adapter receives
        // selectorData.
        loadData()
        // Four spans per row; default child params span the full cell width with height wrapping
        // the content.
        val layoutManager: GridLayoutManager = object : GridLayoutManager(context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    GridLayoutManager.LayoutParams.MATCH_PARENT,
                    GridLayoutManager.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // The listener only records the tapped item; applying it waits for onDestroyView.
        chooseAdapter = SpecialEffectAdapter(selectorData, requireActivity(),
            object : ClickSpecialEffectListener {
                override fun click(data: SpecialEffectItemData) {
                    logger.info("点击了:${data.name}")
                    recordData = data
                }
            })
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        recyclerView.adapter = chooseAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
        submitRv = mRootView.findViewById(R.id.submit_rv)
        propAnimSubmitIv = mRootView.findViewById(R.id.prop_anim_submit_iv)

        // The submit view is always hidden here; selection is committed on teardown instead.
        submitRv.visibility = View.GONE
        // Throttled click so rapid taps trigger fewer dismiss calls on the parent tab fragment.
        propAnimSubmitIv.clickThrottle {
            (weak?.get() as SpecialEffectTabFragment).dismiss()
        }
    }

    companion object {


        private val logger: Logger = LoggerFactory.getLogger(SpecialEffectTypeFragment::class.java)

        /**
         * The value is stored under "cat_id", the same key onViewCreated reads.
         */
        fun newInstance(catId: Int): SpecialEffectTypeFragment {
            return SpecialEffectTypeFragment().apply {
                arguments = buildBundle(
                    catId, "cat_id"
                )
            }
        }

    }
}
