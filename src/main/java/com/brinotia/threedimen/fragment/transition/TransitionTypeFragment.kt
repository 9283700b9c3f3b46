/*
 * Shows a four-column grid of transition choices inside a tabbed dialog and remembers which one
 * the user tapped. newInstance packs the category id, cinema lens index and selected index into
 * the arguments, and onViewCreated reads them back. loadData then fills one TransitionSelector,
 * which is handed to NewTransitionAdapter for rendering. Taps come back through
 * ClickTransitionListener and are stored in transitionData. The submit view dismisses the hosting
 * dialog through the reference given to addContext, so addContext has to be called before the user
 * can tap submit.
 */
package com.brinotia.threedimen.fragment.transition

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.adapter.ClickTransitionListener
import com.brinotia.threedimen.adapter.NewTransitionAdapter
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.ViewExtensions
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

/**
 * Serves as its own ActivityProvider by returning the attached activity.
 */
class TransitionTypeFragment : BaseLayoutFragment(), ActivityProvider {

    private lateinit var recyclerView: RecyclerView
    /**
     * Layout whose views onViewCreated looks up through mRootView by id.
     */
    override var mLayoutId: Int = R.layout.fragment_diy_role_own_type
    private lateinit var chooseAdapter: NewTransitionAdapter
    private lateinit var propAnimSubmitIv: View
    private lateinit var submitRv: View
    /**
     * Read from the "cat_id" argument. Only the value 0 makes loadData build the built-in
     * transition list.
     */
    private var catId = 0
    /**
     * Copied into selectorData.select, but only on the catId 0 path of loadData.
     */
    var selectIndex = 0
    /**
     * Holds the item from the most recent adapter click and stays null until the first click.
     */
    private var transitionData: TransitionItemData? = null
    /**
     * Set to true in onDestroyView and never reset in this class. checkAlive returns its negation.
     */
    var isDestroy = false
    /**
     * Held weakly so this fragment does not keep the dialog alive. It stays null until addContext
     * is called.
     */
    private var weak: WeakReference<DialogFragment>? = null

    /**
     * Shared with the adapter: the same instance is passed in, so the adapter sees whatever
     * loadData has written.
     */
    class TransitionSelector {
        var catId = 0
        var transitionList: List<TransitionItemData> =ArrayList()
        var select = 0
        var cinemaLensIndex = 0
    }

    /**
     * One selector per fragment. It must be filled by loadData before the adapter is created.
     */
    private var selectorData = TransitionSelector()

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * For any catId other than 0, transitionList stays the empty default and select and
     * cinemaLensIndex stay 0. For example, catId 3 gives the adapter an empty list tagged with
     * catId 3.
     */
    private fun loadData(cinemaLensTransitionIndex: Int) {
        if (this.catId == 0) {
            // Thirteen entries, indices 0 to 12. Entry 0 carries the R.string.none label and no
            // GIF address.
            selectorData.transitionList = listOf(
                TransitionItemData(
                    requireActivity().resources.getString(R.string.none),
                    ""
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name1),
                    "https://media.example/data/transition/2023-04-07/b9305d4146f54cb0b84874dbb7916c41.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name2),
                    "https://media.example/data/transition/2023-04-07/4b3bdb9e541e4bada2f14c0920dae953.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name3),
                    "https://media.example/data/transition/2023-04-07/8274f6d70cfb49aa97b81859a3abb8ca.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name4),
                    "https://media.example/data/transition/2023-04-07/a517058f066d473798bdd86724f835d2.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name5),
                    "https://media.example/data/transition/2023-04-07/a81d7dc91eca4959a6b35fee4b46f382.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name6),
                    "https://media.example/data/transition/2023-04-07/01f1682649224e3eac1fbaf7358fe6d4.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name7),
                    "https://media.example/data/transition/2023-04-07/4da4be6080604996997cef2ddeab40b6.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name8),
                    "https://media.example/data/transition/2023-04-07/ead299d063c24fdebdb923f6227f9f5a.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name9),
                    "https://media.example/data/transition/2023-04-07/06894ee1f6584c19bfb3f2bdcd13837d.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name10),
                    "https://media.example/data/transition/2023-04-07/b8c21d21b03547baa233cc43dfb56a4e.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name11),
                    "https://media.example/data/transition/2023-04-07/0f8deb6277394f238f40f2bb947fb326.gif"
                ),
                TransitionItemData(
                    requireActivity().resources.getString(R.string.transition_name12),
                    "https://media.example/data/transition/2023-04-07/0f8deb6277394f238f40f2bb947fb326.gif"
                )
            )
            // Only the built-in list carries the lens index and the preselected position.
            selectorData.cinemaLensIndex = cinemaLensTransitionIndex
            selectorData.select = this@TransitionTypeFragment.selectIndex
        }
        // Runs for every catId, so the adapter always knows the category.
        selectorData.catId = this.catId
    }

    /**
     * Must be called before the submit view is tapped. The click handler reads this reference and
     * casts it to TransitionTabFragment.
     */
    fun addContext(weak: WeakReference<DialogFragment>) {
        this.weak = weak
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.v("onDestroyView id:", catId, logger)
        // Marks the view as gone. checkAlive reports false from this point on.
        isDestroy = true
    }

    /**
     * Order matters here: arguments are read first, then loadData fills the selector, and only
     * then is the adapter built from it.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        // Missing arguments give an index of 0 and leave catId and selectIndex at their defaults.
        // A missing key also reads as 0, because Bundle.getInt defaults to 0.
        val cinemaLensTransitionIndex = arguments?.let { safeArguments ->
            catId = safeArguments.getInt("cat_id", 0)
            val index = safeArguments.getInt("cinemaLensTransitionIndex")
            selectIndex = safeArguments.getInt("selectIndex")
            index
        } ?: 0
        loadData(cinemaLensTransitionIndex)

        val layoutManager: GridLayoutManager =
            object : GridLayoutManager(context, 4) {
                override fun generateDefaultLayoutParams(): GridLayoutManager.LayoutParams {
                    return GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams.WRAP_CONTENT)
                }
            }
        chooseAdapter = NewTransitionAdapter(selectorData,requireActivity(), object: ClickTransitionListener{
            override fun clickTransition(transition: TransitionItemData) {
                // Only records the choice. Nothing else in this class reacts to it.
                transitionData = transition
            }
        })
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        recyclerView.adapter = chooseAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        submitRv = mRootView.findViewById(R.id.submit_rv)
        propAnimSubmitIv = mRootView.findViewById(R.id.prop_anim_submit_iv)
        // Makes the submit area visible every time the view is created.
        submitRv.setVisibility(View.VISIBLE)
        // Closes the hosting tab dialog
        ViewExtensions.setOnClick(propAnimSubmitIv) {
            (weak?.get() as TransitionTabFragment).dismiss()
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(TransitionTypeFragment::class.java)

        /**
         * The keys written here must match the keys onViewCreated reads: "cat_id",
         * "cinemaLensTransitionIndex" and "selectIndex".
         */
        fun newInstance(
            catId: Int,
            cinemaLensTransitionIndex: Int,
            selectIndex: Int
        ): TransitionTypeFragment {
            val args = Bundle()
            args.apply {
                putInt("cat_id", catId)
                putInt("cinemaLensTransitionIndex", cinemaLensTransitionIndex)
                putInt("selectIndex", selectIndex)
            }
            val fragment = TransitionTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
