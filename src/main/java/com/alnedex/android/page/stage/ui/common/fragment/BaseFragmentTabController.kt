/*
 * Manages a set of tab fragments that share one container, and switches the visible one by name.
 * Call onActivityCreate first: it creates one fragment per FragmentSession, records each by name
 * and in order, and adds them all to the container already hidden. After that, changeTo hides the
 * fragment held in mShowingFragment and shows the named one in a single transaction. hide clears
 * the visible one. Fragments that extend BasicsFragment also get GONE, VISIBLE or VISIBLE_AGAIN
 * notices.
 */
package com.alnedex.android.page.stage.ui.common.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues

import org.slf4j.LoggerFactory

open class BaseFragmentTabController(activity: AppCompatActivity, private val fragmentSessionList: List<FragmentSession>, private val containerViewId: Int) {

    private val fm: FragmentManager = activity.supportFragmentManager

    /**
     * With duplicate session names, this map keeps only the last fragment. The list below keeps
     * every fragment, so every one is still added to the container.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    private val mChildFragmentList = mutableListOf<Fragment>()

    private var mShowingFragment: Fragment? = null

    companion object {
        private val logger = LoggerFactory.getLogger(BaseFragmentTabController::class.java)
    }

    fun onActivityCreate() {
        registerAllFragment()
        addAlLFragmentToManager()
    }

    fun changeTo(name: String) {
        // An unknown name gives null. The current fragment is then hidden, nothing is shown, and
        // mShowingFragment becomes null.
        var showingFragment = fragmentMap[name]

        if (mShowingFragment != showingFragment) { // 和上次显示的不同，隐藏之前的，显示当前的
            var transaction = fm.beginTransaction()

            if (mShowingFragment != null) {
                transaction.hide(mShowingFragment!!)
            }

            if (showingFragment != null) {
                transaction.show(showingFragment)
            }

            logger.info("changeTo name:${name} [${mShowingFragment?.javaClass?.simpleName} -> ${showingFragment?.javaClass?.simpleName}]")

            // commitAllowingStateLoss does not throw when called after the activity's state is
            // saved, but that change may then be lost on restore.
            transaction.commitAllowingStateLoss()

            (mShowingFragment as? BasicsFragment)?.onVisibilityChanged(ViewValues.GONE)
            (showingFragment as? BasicsFragment)?.onVisibilityChanged(ViewValues.VISIBLE)

            mShowingFragment = showingFragment

        } else { // 同上次显示的相同，通知再次可见
            (mShowingFragment as? BasicsFragment)?.onVisibilityChanged(ViewValues.VISIBLE_AGAIN)
        }
    }

    private fun registerAllFragment() {
        for (fragmentSession in fragmentSessionList) {
            // Class.newInstance needs a public no-argument constructor and throws otherwise.
            val fragment = fragmentSession.cls.newInstance()

            val name = fragmentSession.name

            registerToBase(name, fragment)
        }
    }

    private fun addAlLFragmentToManager() {

        val transaction = fm.beginTransaction()
        for (f in mChildFragmentList) {
            // Each fragment is added and hidden in the same transaction, so none appears until
            // changeTo shows it.
            transaction.add(containerViewId, f).hide(f)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun registerToBase(name: String, fragment: Fragment) {
        fragmentMap.put(name, fragment)
        mChildFragmentList.add(fragment)
    }

    /**
     * Does nothing when no fragment is showing. Otherwise the fragment gets the GONE notice before
     * its hide is committed.
     */
    fun hide() {
        mShowingFragment?.apply {

            (this as? BasicsFragment)?.onVisibilityChanged(ViewValues.GONE)

            val transaction = fm.beginTransaction()
            transaction.hide(this)
            transaction.commitAllowingStateLoss()

            mShowingFragment = null

        }
    }

    fun getShowingFragment(): Fragment? {
        return mShowingFragment
    }
}
