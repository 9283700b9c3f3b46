/*
 * Drives the category panel of the DIY editor. initData registers one hidden fragment per category
 * in a shared container, shows the head fragment, and wires up the category icons, the back button
 * and the preview toggle. Clicks go through onClickCategory, which resets the old icon, calls
 * changeFragment with a transaction from DiyPandaActivity and marks the new icon.
 * mCurrentFragmentId and mFragmentMap are the shared state linking these steps, so initData must
 * run before any switch can find a fragment. previewing and showPreviewOrNot together hide or
 * restore the editing controls.
 */
package com.brinotia.threedimen.proxy

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brinotia.threedimen.DiyPandaActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment
import com.brinotia.threedimen.fragment.material.MaterialTabFragment
import com.callevex.android.inner.BaseLayoutFragment
import androidx.fragment.app.FragmentTransaction
import com.callevex.android.inner.onClick
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import org.slf4j.LoggerFactory

class DiyOperateProxy(mContext: Context, mRootView: View) {
    companion object {
        private val logger = LoggerFactory.getLogger(DiyOperateProxy::class.java)

        /**
         * Category keys, used both as keys of mFragmentMap and as values of mCurrentFragmentId;
         * onClickCategory maps each one to a single icon.
         */
        var ID_HEAD = 100
        var ID_BODY = 200
        var ID_LEG = 300
        var ID_PROP = 400

    }

    /**
     * Held weakly so the proxy does not keep the activity or its views alive; every use reads
     * through get() and skips the work when it returns null.
     */
    var weakContext: WeakReference<Context> = WeakReference(mContext)
    var weakView: WeakReference<View> = WeakReference(mRootView)

    /**
     * Starts at -1, which matches no key in mFragmentMap, so the first changeFragment finds no
     * fragment to hide.
     */
    private var mCurrentFragmentId = -1
    private val mFragmentMap = LinkedHashMap<Int, BaseLayoutFragment>()

    var loadInitDataDone = false
    /**
     * True while the editing controls are hidden; only showPreviewOrNot sets it, to the opposite
     * of its argument.
     */
    var previewing = false

    fun isLoadingInitDataDone(): Boolean = loadInitDataDone

    fun isPreviewing(): Boolean = previewing

    private fun addTabFragment(
        transaction: FragmentTransaction,
        id: Int,
        fragment: BaseLayoutFragment
    ) {
        // Adding and hiding in the same transaction keeps every registered fragment hidden until
        // changeFragment shows one.
        mFragmentMap[id] = fragment
        transaction.add(R.id.diy_body_fragment_container, fragment)
        transaction.hide(fragment)
    }

    //分类切换
    private fun changeFragment(id: Int, trans: FragmentTransaction) {

        // Returning here leaves trans uncommitted, so a click on the category that is already
        // active changes no fragment.
        if (id == mCurrentFragmentId) {
            return
        }

        val expectFragment = mFragmentMap[id]
        val showingFragment = mFragmentMap[mCurrentFragmentId]

        logger.info(
            "changeFragment mCurrentFragmentId：$mCurrentFragmentId id：$id expectFragment：$expectFragment showingFragment：$showingFragment"
        )

        // INVISIBLE is sent only when the outgoing fragment already has a view, while the incoming
        // fragment gets VISIBLE whether or not its view exists.
        if (showingFragment != null) {
            if (showingFragment.isViewCreated()) {
                showingFragment.onVisibilityChanged(View.INVISIBLE)
            }
            trans.hide(showingFragment)
        }

        // initData registers nothing under ID_PROP, so switching to it hides the current fragment
        // and shows none.
        if (expectFragment != null) {
            logger.info("changeFragment expectFragment isViewCreated()：" + expectFragment.isViewCreated())
            trans.show(expectFragment)
            expectFragment.onVisibilityChanged(View.VISIBLE)
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that this change may not be restored.
        trans.commitAllowingStateLoss()

        logger.info("changeFragment trans.isEmpty：" + trans.isEmpty)

        // Updated even when expectFragment is null, so the next switch treats this id as the
        // current one.
        mCurrentFragmentId = id

    }

    /**
     * Each call builds a separate listener bound to view. The first block resets the icon of the
     * category that was current before the click, and the when block switches the fragment and
     * marks the clicked icon. Example: with head current, tapping the leg icon sets the head icon
     * to unselected, switches to ID_LEG and sets the leg icon to selected. Tapping head while it
     * is current resets it and then selects it again, while changeFragment returns early.
     */
    private fun onClickCategory(view: View): View.OnClickListener = View.OnClickListener {
        logger.info("onClickCategory mCurrentFragmentId：$mCurrentFragmentId")
        if (mCurrentFragmentId == ID_HEAD) {
            view.findViewById<ImageView>(R.id.diy_head_iv).setImageResource(R.drawable.ic_diy_head_unselected)
        } else if (mCurrentFragmentId == ID_BODY) {
            view.findViewById<ImageView>(R.id.diy_body_iv).setImageResource(R.drawable.ic_diy_body_unselected)
        } else if (mCurrentFragmentId == ID_LEG) {
            view.findViewById<ImageView>(R.id.diy_leg_iv).setImageResource(R.drawable.ic_diy_leg_unselected)
        } else if (mCurrentFragmentId == ID_PROP) {
            view.findViewById<ImageView>(R.id.diy_prop_iv).setImageResource(R.drawable.ic_diy_prop_unselected)
        }

        when (it.id) {
            R.id.diy_head_iv -> {
                // If the context has been released, the clicked icon is not marked as selected,
                // although the previous icon was already reset.
                weakContext.get()?.let {
                    if (it is DiyPandaActivity) {
                        changeFragment(ID_HEAD, it.getTransaction())
                    }
                    view.findViewById<ImageView>(R.id.diy_head_iv).setImageResource(R.drawable.ic_diy_head_selected)
                }
            }

            R.id.diy_body_iv -> {
                weakContext.get()?.let {
                    if (it is DiyPandaActivity) {
                        changeFragment(ID_BODY, it.getTransaction())
                    }
                    view.findViewById<ImageView>(R.id.diy_body_iv).setImageResource(R.drawable.ic_diy_body_selected)
                }
            }

            R.id.diy_leg_iv -> {
                weakContext.get()?.let {
                    if (it is DiyPandaActivity) {
                        changeFragment(ID_LEG, it.getTransaction())
                    }
                    view.findViewById<ImageView>(R.id.diy_leg_iv).setImageResource(R.drawable.ic_diy_leg_selected)
                }
            }
            R.id.diy_prop_iv -> {
                weakContext.get()?.let {
                    if (it is DiyPandaActivity) {
                        changeFragment(ID_PROP, it.getTransaction())
                    }
                    view.findViewById<ImageView>(R.id.diy_prop_iv).setImageResource(R.drawable.ic_diy_prop_selected)
                }
            }
        }
    }

    fun initData() {
        val context = weakContext.get()

        if (context != null) {
            logger.info("initData context：$context")
            if (context is DiyPandaActivity) {
                val transaction = context.getTransaction()
                // All three adds and the first show share one transaction, which is committed once
                // inside changeFragment.
                addTabFragment(
                    transaction,
                    ID_HEAD,
                    DiyCategoryFragment.newInstance(1, MaterialTabFragment.CATEGORY_PROP, 0)
                )
                addTabFragment(
                    transaction,
                    ID_BODY,
                    DiyCategoryFragment.newInstance(2, MaterialTabFragment.CATEGORY_PROP, 0)
                )
                addTabFragment(
                    transaction,
                    ID_LEG,
                    DiyCategoryFragment.newInstance(3, MaterialTabFragment.CATEGORY_PROP, 0)
                )

                // Shows the head category and sets mCurrentFragmentId to ID_HEAD before the
                // loading dialog is closed.
                changeFragment(ID_HEAD, transaction)
                context.hideLoadingDialog()
            }
        }

        val rootView = weakView.get()
        if (rootView != null) {
            rootView.findViewById<ImageView>(R.id.diy_head_iv).setOnClickListener(onClickCategory(rootView))
            rootView.findViewById<ImageView>(R.id.diy_body_iv).setOnClickListener(onClickCategory(rootView))
            rootView.findViewById<ImageView>(R.id.diy_leg_iv).setOnClickListener(onClickCategory(rootView))
            rootView.findViewById<ImageView>(R.id.diy_prop_iv).setOnClickListener(onClickCategory(rootView))

            // While previewing, back restores the editing controls instead of asking
            // DiyPandaActivity for its exit dialog.
            rootView.findViewById<View>(R.id.back_btn).setOnClickListener {
                if (previewing) {
                    showPreviewOrNot(true)
                    return@setOnClickListener
                }

                val currentContext = weakContext.get()
                if (currentContext != null && currentContext is DiyPandaActivity) {
                    currentContext.showExitDialog()
                }
            }

            rootView.findViewById<View>(R.id.diy_preview_iv).onClick {
                // Passing the current flag makes this a toggle: when it is false the controls are
                // hidden and previewing becomes true; when it is true they are shown and
                // previewing becomes false.
                showPreviewOrNot(previewing)
            }
        }
    }

    fun showPreviewOrNot(show: Boolean) {
        val rootView = weakView.get()
        if (rootView != null) {
            // Entering preview also hides diy_preview_iv itself, which leaves back_btn as the
            // visible way to restore the controls.
            if (show) {
                rootView.findViewById<View>(R.id.diy_role_name_ly).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.finish_done_tv).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.diy_preview_iv).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.diy_change_action_tv).visibility = View.VISIBLE

                rootView.findViewById<View>(R.id.diy_body_ly).visibility = View.VISIBLE
            } else {
                rootView.findViewById<View>(R.id.diy_role_name_ly).visibility = View.GONE
                rootView.findViewById<View>(R.id.finish_done_tv).visibility = View.GONE
                rootView.findViewById<View>(R.id.diy_preview_iv).visibility = View.GONE
                rootView.findViewById<View>(R.id.diy_change_action_tv).visibility = View.GONE

                rootView.findViewById<View>(R.id.diy_body_ly).visibility = View.GONE
            }
        }


        // Set even when the root view is gone, so the flag can change without any view changing.
        previewing = !show
    }
}
